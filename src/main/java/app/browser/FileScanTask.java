/*
 * Scans the download folder on a background thread and passes the result to the fragment on the
 * main thread. doInBackground makes one Music per regular file. onPostExecute replaces both the
 * fragment's musicList and the adapter's items, then tells the adapter to redraw.
 */
package app.browser;

import android.os.AsyncTask;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_DownloadedFragment_II;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the download folder's files off the main thread and fills the fragment's list with them.
 */
public class FileScanTask extends AsyncTask<Void, Void, List<Music>> {
    public final Ihatrayavivarjitayai_DownloadedFragment_II fragment;

    public FileScanTask(Ihatrayavivarjitayai_DownloadedFragment_II fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Music> doInBackground(Void... voids) {
        List<Music> found = new ArrayList<>();
        File[] files = BrowserFragment.downloadDir().listFiles();
        // listFiles returns null when the folder is missing or unreadable. The result is then an
        // empty list, and the screen is cleared.
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped; only regular files become rows. listFiles gives no set
                // order, so the row order can vary.
                if (file.isFile()) {
                    String name = file.getName();
                    int dot = name.lastIndexOf('.');
                    // The title is the name without its last extension: song.mp3 gives song and
                    // a.tar.gz gives a.tar. A name with no dot, or one like .hidden with its dot
                    // at 0, keeps the whole name.
                    found.add(new Music(file.getPath(), dot > 0 ? name.substring(0, dot) : name, name));
                }
            }
        }
        return found;
    }

    @Override
    protected void onPostExecute(List<Music> found) {
        // Both lists are cleared first, so a rescan replaces its contents instead of appending.
        // The two lists end with the same contents.
        fragment.musicList.clear();
        fragment.musicList.addAll(found);
        fragment.listAdapter.items.clear();
        fragment.listAdapter.items.addAll(found);
        fragment.listAdapter.notifyDataSetChanged();
    }
}
