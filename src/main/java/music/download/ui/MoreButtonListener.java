/*
 * Click handler for the more icon in each download row. It opens a dialog titled with the music's
 * title, with choices from the download_music_dialog array. MusicOptionsListener reads this
 * listener's adapter and music to act on the chosen index.
 */
package music.download.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;
import com.obvivio.freemusicapps.R;

public class MoreButtonListener implements View.OnClickListener {
    public final Music music;
    public final MusicAdapter adapter;

    public MoreButtonListener(MusicAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {

        // Acts only when the clicked view has the iv_more_web id, the view MusicAdapter attaches
        // it to.
        if (v.getId() == R.id.iv_more_web) {

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

            builder.setTitle(music.getTitle());

            MusicOptionsListener dialogOnClickListener = new MusicOptionsListener(this);

            // The order of this array sets the index that MusicOptionsListener switches on: 0
            // deletes and 1 shares.
            CharSequence[] items = builder.getContext().getResources().getTextArray(R.array.download_music_dialog);

            builder.setItems(items, dialogOnClickListener);

            builder.show();

        }

    }
}
