/*
 * Starts playback once the media is prepared, then attaches the seek bar and begins progress
 * updates.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import com.obvivio.freemusicapps.R;

public class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final Kalindyai_PlayerActivity_KK activity;

    public MediaPlayerPreparedListener(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // The seek bar is stored before the runnable runs, so it is in place when that runnable
        // reads it.
        Kalindyai_PlayerActivity_KK.setSeekBar(activity, (SeekBar) activity.playerView.findViewById(R.id.seekBar));
        // Runs once at once, on the current thread, rather than being posted.
        Kalindyai_PlayerActivity_KK.getSeekRunnable(activity).run();
        ((TextView) activity.playerView.findViewById(R.id.message)).setText("Now Playing...");
    }
}
