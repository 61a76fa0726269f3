/*
 * Handles taps on the result screen's list by passing the tapped track's stream URL, title and
 * artwork URL to the activity's openPlayer.
 */
package app.player.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_ResultActivity_KK;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {

    public final Kalindyai_ResultActivity_KK activity;
    public final SearchLoader searchHolder;

    public ResultItemClickListener(Kalindyai_ResultActivity_KK activity, SearchLoader searchHolder) {
        this.activity = activity;
        this.searchHolder = searchHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes the adapter's tracks directly, so the adapter must be the one that
        // fills this list.
        activity.openPlayer(
                searchHolder.adapter.tracks.get(position).streamUrl,
                searchHolder.adapter.getTitle(position),
                searchHolder.adapter.tracks.get(position).artworkUrl
        );
    }
}
