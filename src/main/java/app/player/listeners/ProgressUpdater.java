/*
 * Refreshes the seek bar and time labels from the media player every 10 milliseconds by reposting
 * itself to the activity's handler.
 */
package app.player.listeners;

import android.widget.TextView;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import com.obvivio.freemusicapps.R;

public class ProgressUpdater implements Runnable {

    public final Kalindyai_PlayerActivity_KK activity;

    public ProgressUpdater(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void run() {
        // Without a player, the update is skipped but the loop keeps reposting, so updates begin
        // once a player exists.
        if (Kalindyai_PlayerActivity_KK.getMediaPlayer(activity) != null) {
            int totalDuration = Kalindyai_PlayerActivity_KK.getMediaPlayer(activity).getDuration();
            // The max is reset on each tick so it matches the duration of the current track.
            Kalindyai_PlayerActivity_KK.getSeekBar(activity).setMax(totalDuration);

            ((TextView) activity.playerView.findViewById(R.id.totalTime)).setText(Kalindyai_PlayerActivity_KK.formatTimeOf(activity, totalDuration));

            int currentPosition = Kalindyai_PlayerActivity_KK.getMediaPlayer(activity).getCurrentPosition();
            Kalindyai_PlayerActivity_KK.getSeekBar(activity).setProgress(currentPosition);

            ((TextView) activity.playerView.findViewById(R.id.currentTime)).setText(Kalindyai_PlayerActivity_KK.formatTimeOf(activity, currentPosition));

            // A new seek listener is set on every tick, replacing the previous one.
            Kalindyai_PlayerActivity_KK.getSeekBar(activity).setOnSeekBarChangeListener(new ProgressSeekListener(this));
        }
        // Reposts even with no player, so the loop only stops if this runnable is removed from the
        // handler.
        Kalindyai_PlayerActivity_KK.getHandler(activity).postDelayed(ProgressUpdater.this, 10);
    }
}
