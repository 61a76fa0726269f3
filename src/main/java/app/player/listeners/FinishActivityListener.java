/*
 * Dialog button handler that finishes the Kalindyai_MainActivity_KK it was built with, closing
 * that screen no matter which button triggers it.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class FinishActivityListener implements DialogInterface.OnClickListener {

    public final Kalindyai_MainActivity_KK activity;

    public FinishActivityListener(Kalindyai_MainActivity_KK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
