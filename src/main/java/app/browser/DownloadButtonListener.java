/*
 * Handles the video screen's Download button. It reads videoUrl, videoTitle and downloadDir from
 * the activity and enqueues a DownloadManager request that saves the url under the title inside
 * that folder. It then broadcasts intent.refresh_web so the downloaded list rescans.
 */
package app.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_VideoPlayActivity_II;

import java.io.File;

/**
 * Downloads the video screen's web url as its title into its download folder, then tells the
 * downloaded list to rescan.
 */
public class DownloadButtonListener implements View.OnClickListener {
    public final Ihatrayavivarjitayai_VideoPlayActivity_II activity;

    public DownloadButtonListener(Ihatrayavivarjitayai_VideoPlayActivity_II activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A file opened from the downloaded list is in the folder already.
        if (!activity.videoUrl.startsWith("http")) {
            // This is reached for any url that does not start with http. https urls still pass the
            // check, but a local path, such as the one FileItemClickListener sends, is never
            // enqueued.
            Toast.makeText(activity, "Already downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(activity.downloadDir);
        // mkdirs creates the folder when it is missing. Its result is not checked, so a folder
        // that already exists is fine.
        dir.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.videoUrl));
        request.setTitle(activity.videoTitle);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the title exactly as given. A dir with title tone.wav gives
        // dir/tone.wav; a title with no extension is saved without one.
        request.setDestinationUri(Uri.fromFile(new File(dir, activity.videoTitle)));
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The broadcast goes out as soon as the request is queued, not when the download
        // completes.
        activity.sendBroadcast(new Intent("intent.refresh_web"));
        Toast.makeText(activity, "Downloading..", Toast.LENGTH_SHORT).show();
    }
}
