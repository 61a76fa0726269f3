/*
 * Broadcast receiver whose onReceive does nothing; its constructor takes a
 * Kalindyai_PlayerActivity_KK.DownloadTask without keeping it.
 */
package app.player.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;

public class PlayerReceiver extends BroadcastReceiver {
    public PlayerReceiver(Kalindyai_PlayerActivity_KK.DownloadTask controller) { }

    @Override
    public void onReceive(Context cxt, Intent i) { }
}
