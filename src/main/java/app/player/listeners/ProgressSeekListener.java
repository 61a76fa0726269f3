/*
 * Seeks playback when the user drags the seek bar; the updater gives access to the activity and
 * its player.
 */
package app.player.listeners;

import android.widget.SeekBar;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ProgressUpdater updater;

    public ProgressSeekListener(ProgressUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The null check avoids a crash when the bar moves before a player exists.
        if (Kalindyai_PlayerActivity_KK.getMediaPlayer(updater.activity) != null) {
            // Programmatic setProgress calls from ProgressUpdater arrive with fromUser false and
            // are ignored, so only drags seek. The seek bar max is the duration in milliseconds,
            // so progress is a position: dragging to mid-bar on a 180000 ms track seeks to 90000
            // ms.
            if (fromUser) {
                Kalindyai_PlayerActivity_KK.getMediaPlayer(updater.activity).seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
