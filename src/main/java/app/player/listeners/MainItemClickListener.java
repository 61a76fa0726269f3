/*
 * Handles taps on the main screen's result list by passing the tapped track's stream URL and title
 * to openPlayer.
 */
package app.player.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class MainItemClickListener implements AdapterView.OnItemClickListener {

    public final Kalindyai_MainActivity_KK activity;
    public final SearchLoader searchHolder;

    public MainItemClickListener(Kalindyai_MainActivity_KK activity, SearchLoader searchHolder) {
        this.activity = activity;
        this.searchHolder = searchHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position indexes the adapter's tracks directly, so this list must be the one
        // SearchLoader's adapter fills.
        activity.openPlayer(
                searchHolder.adapter.tracks.get(position).streamUrl,
                searchHolder.adapter.getTitle(position)
        );
    }
}
