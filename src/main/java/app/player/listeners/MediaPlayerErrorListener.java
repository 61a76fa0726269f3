/*
 * Shows "Song Unavailable" in the player's message view when playback fails.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import com.obvivio.freemusicapps.R;

public class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final Kalindyai_PlayerActivity_KK activity;

    public MediaPlayerErrorListener(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ((TextView) activity.playerView.findViewById(R.id.message)).setText("Song Unavailable");
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call any
        // completion listener.
        return false;
    }
}
