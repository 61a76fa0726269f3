/*
 * Hosts the browser tab's WebView and sends media to the video screen. onCreateView builds a
 * WebView with JavaScript on. Its client catches links to media files and its download listener
 * catches downloads the server starts. Both call openMedia, which starts the video activity with
 * the url, a guessed file name as the title, and the download folder's path as extras.
 */
package app.browser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_VideoPlayActivity_II;

import java.io.File;

/**
 * The "Browser" tab: pages load in its WebView, and a media file that a page offers opens the
 * video screen.
 */
public class BrowserFragment extends Fragment {

    public WebView webView;

    /** The one download folder: the browser's "../MP3 Downloader". */
    public static File downloadDir() {
        // The video screen (through the dir extra), FileScanTask and FileItemClickListener all
        // read this, so they agree on one folder under external storage.
        return new File(Environment.getExternalStorageDirectory(), "MP3 Downloader");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MediaLinkClient());
        webView.setDownloadListener(new MediaDownloadListener());
        return webView;
    }

    /**
     * The title extra becomes the saved file's name if the user taps Download on the video screen.
     */
    public void openMedia(String url, String title) {
        Intent intent = new Intent(getActivity(), Ihatrayavivarjitayai_VideoPlayActivity_II.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("dir", downloadDir().getPath());
        startActivity(intent);
    }

    // Links to media files open the video screen; every other page loads in the WebView.
    class MediaLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String path = url.toLowerCase().split("[?#]")[0];
            if (path.endsWith(".mp3") || path.endsWith(".mp4") || path.endsWith(".m4a") || path.endsWith(".3gp")) {
                // With null disposition and MIME type, guessFileName takes the name from the url
                // path, so the example above gives song.mp3.
                openMedia(url, URLUtil.guessFileName(url, null, null));
                // Returning true stops the WebView from loading the media url itself. Returning
                // false lets any other page load in place.
                return true;
            }
            return false;
        }
    }

    class MediaDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Here the Content-Disposition header and the MIME type feed the name guess. A url
            // like get?id=7 with filename="clip.mp4" therefore gives clip.mp4.
            openMedia(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
        }
    }
}
