/*
 * Opens a tapped row of the downloaded list in the video screen. The row's Music supplies the
 * local path as the url and its title, and dir is always the shared download folder.
 */
package app.browser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_DownloadedFragment_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_VideoPlayActivity_II;

/**
 * A row opens its file in the video screen.
 */
public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final Ihatrayavivarjitayai_DownloadedFragment_II fragment;

    public FileItemClickListener(Ihatrayavivarjitayai_DownloadedFragment_II fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads through the list's adapter, so after a row is deleted, a tap
        // opens the file now shown at that position.
        Music music = (Music) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), Ihatrayavivarjitayai_VideoPlayActivity_II.class);
        // The url is a file path, not an http url. That is why DownloadButtonListener answers
        // "Already downloaded" instead of enqueueing.
        intent.putExtra("url", music.getPath());
        intent.putExtra("title", music.getTitle());
        intent.putExtra("dir", BrowserFragment.downloadDir().getPath());
        fragment.startActivity(intent);
    }
}
