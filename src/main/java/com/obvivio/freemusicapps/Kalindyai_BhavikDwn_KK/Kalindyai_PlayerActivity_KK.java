/*
 * Plays one streamed track and lets the user download it. onCreate reads the url, title and image
 * extras and starts async preparation of a MediaPlayer on the url. It then inflates the layout,
 * wires the download button and builds a spinner dialog before adding a banner. Listener classes
 * in another package reach the player, seek bar, handler and progress runnable through the public
 * static accessors. DownloadTask resolves one redirect hop and enqueues the final address with
 * DownloadManager. In the rewarded-ad path it starts when the ad closes after a reward, or at once
 * when the ad fails to load.
 */
package com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.player.listeners.AdFallbackListener;
import app.player.listeners.DownloadClickListener;
import app.player.listeners.EmptyDialogListener;
import app.player.listeners.FeatureFlags;
import app.player.listeners.PlayerInterstitialListener;
import app.player.listeners.PlayerReceiver;
import app.player.listeners.ProgressUpdater;
import app.player.listeners.RateClickListener;
import app.player.listeners.MediaPlayerErrorListener;
import app.player.listeners.MediaPlayerPreparedListener;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Kalindyai_PlayerActivity_KK extends AppCompatActivity implements RewardedVideoAdListener {

    public static RelativeLayout bannerContainer;
    public static AdView bannerAd;
    /**
     * Set in onCreate to the title plus ".mp3". A missing "title" extra makes the name "null.mp3",
     * and missing extras altogether give ".mp3".
     */
    public String fileName = "";
    public DownloadManager downloadManager;
    public String fileUrl = "";
    public View playerView;
    public static RelativeLayout secondaryContainer;
    public ProgressDialog progressDialog;

    public MediaPlayer mediaPlayer;

    public SeekBar seekBar;
    public Runnable seekRunnable;

    /**
     * Created during field initialisation on the main thread, so it posts to the main looper.
     * onBackPressed and onDestroy remove all its pending callbacks.
     */
    public Handler handler = new Handler();
    public File storageDir = Environment.getExternalStorageDirectory();
    public com.google.android.gms.ads.AdView gmsBannerAd;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set by onRewarded and read, then reset, in onRewardedVideoAdClosed, so one reward allows one
     * download.
     */
    public boolean rewarded = false;

    /**
     * Returns the same bar, so a caller can store and use it in one expression.
     */
    public static SeekBar setSeekBar(Kalindyai_PlayerActivity_KK activity, SeekBar bar) {
        activity.seekBar = bar;
        return bar;
    }

    public static MediaPlayer getMediaPlayer(Kalindyai_PlayerActivity_KK activity) {
        return activity.mediaPlayer;
    }

    public static SeekBar getSeekBar(Kalindyai_PlayerActivity_KK activity) {
        return activity.seekBar;
    }

    public static Handler getHandler(Kalindyai_PlayerActivity_KK activity) {
        return activity.handler;
    }

    public static Runnable getSeekRunnable(Kalindyai_PlayerActivity_KK activity) {
        return activity.seekRunnable;
    }

    /**
     * This activity is registered as the listener before loading, so the load, reward and close
     * callbacks below receive the events. Each call replaces the previous ad instance.
     */
    public static void loadRewardedVideoAd(Kalindyai_PlayerActivity_KK activity) {
        activity.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());
        activity.rewardedVideoAd.setRewardedVideoAdListener(activity);
        activity.rewardedVideoAd.loadAd(AppConfig.rewardedVideoId, new AdRequest.Builder().build());
    }

    public static String formatTimeOf(Kalindyai_PlayerActivity_KK activity, long millis) {
        return activity.formatTime(millis);
    }

    // Receives the id of an enqueued download; the id itself is not kept
    public static long onDownloadEnqueued(Kalindyai_PlayerActivity_KK activity, long downloadId) {
        return downloadId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched first so DownloadTask can enqueue requests later.
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        String title = "";
        String image = "";
        String uri = "";
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            uri = extras.getString("url");
            title = extras.getString("title");
            image = extras.getString("image");
        }

        fileName = title + ".mp3";
        fileUrl = uri;

        // Created before preparation starts, so it already exists when any listener reads it
        // through getSeekRunnable.
        seekRunnable = new ProgressUpdater(this);

        // Preparation starts before the layout is set. The player was created on the main thread,
        // so its callbacks are delivered there and cannot run until onCreate returns, when the
        // views exist.
        prepareMedia(uri);

        setContentView(R.layout.kalindyai_playeractivity);

        playerView = findViewById(R.id.player_content);

        // Set track title
        TextView trackTitle = playerView.findViewById(R.id.now_playing_text);
        trackTitle.setText(title);

        ImageButton downloadButton = playerView.findViewById(R.id.buttonDownload);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        // Shown elsewhere; both rewarded-ad load outcomes dismiss it.
        progressDialog = new ProgressDialog(this);

        // Progress dialog properties
        progressDialog.setMax(100);
        progressDialog.setMessage("Surprise Loading...");
        progressDialog.setTitle("See Full Video For Download Mp3");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        setupBannerAd();
    }

    /**
     * Builds a new interstitial on each call and gives the listener both the activity and that ad.
     */
    public void showInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialId);
        interstitialAd.setAdListener(new PlayerInterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
    }

    public void setupBannerAd() {

        bannerContainer = findViewById(R.id.adViewbh);

            bannerAd = new AdView(getApplicationContext(), AppConfig.bannerId, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();
            bannerAd.setAdListener(new AdFallbackListener(this));

        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());

    }

    public boolean checkStoragePermission() {
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }


    @Override
    public void onDestroy() {

        finish();
        // However the screen closes, progress updates stop and the player is let go; release is
        // safe after the back press has released it.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();

    }

    /**
     * The toast appears at once, before the background redirect lookup has finished.
     */
    public void startDownload() {
        new DownloadTask().execute();
        Toast.makeText(this, "Downloading..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any exception is swallowed, such as when the player is not yet prepared or has already been
     * released.
     */
    public void pause(View view) {

        try {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
            }
        }catch(Exception e){}
    }

    public void play(View view) {

        try {
            if(!mediaPlayer.isPlaying()){
                mediaPlayer.start();
            }
        }catch(Exception e){}
    }

    /**
     * Steps back 5000 ms and clamps at the start: at 3200 ms the target is -1800, so it seeks to
     * 0.
     */
    public void seekBackward(View view) {
        int position = mediaPlayer.getCurrentPosition() - 5000;
        if (position >= 0) {
            mediaPlayer.seekTo(position);
        } else {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * Steps forward 5000 ms and clamps at the end: with a duration of 180000 ms and a position of
     * 177000 ms, the target 182000 is past the end, so it seeks to 180000.
     */
    public void seekForward(View view) {
        int position = mediaPlayer.getCurrentPosition() + 5000;
        if (position <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(position);
        } else {
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
    }


    /**
     * Unlike the home screen's prompts, this one does not check "rated_already" and shows every
     * time it is called.
     */
    public void showRateDialog() {

        try {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle123));
                builder.setTitle("Rate this app")
                        .setMessage("Before you download this music, Please Rate this app with 5 stars!")
                        .setPositiveButton("Rate now", new RateClickListener(this))
                        .setNegativeButton("Later", new EmptyDialogListener(this))
                        .setCancelable(false)
                        .show();

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity first; the handler is then cleared so no progress
        // update touches the player after it is stopped and released.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null){
        mediaPlayer.stop();
        mediaPlayer.release();
    }

        finish();
    }


    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar home button only finishes the activity; the player cleanup for this path
            // happens in onDestroy.
            case android.R.id.home:

                finish();

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // The ad is shown as soon as it loads, and the waiting spinner is dismissed.
        rewardedVideoAd.show();
        progressDialog.dismiss();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // The download and the clickCount reset happen only after a reward; closing early shows a
        // toast and leaves the flag false.
        if (rewarded) {
            startDownload();
            rewarded = false;
            AppConfig.clickCount = 0;
        }else {
            Toast.makeText(getApplicationContext(), "Please Watch Full Ad For Download Mp3",   Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        this.rewarded = true;
    }


    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed ad load does not block the user: the spinner closes and the download starts
        // anyway.
        progressDialog.dismiss();

        startDownload();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The varargs parameter is not read; the source address comes from fileUrl.
     */
    public class DownloadTask extends AsyncTask<String , Integer , String> {

        @Override
        protected String doInBackground(String... urls) {

            // Redirects are turned off, so reading a header makes the request and returns the
            // first response as it is. A redirect yields its Location value, any other response
            // yields null, and an exception (for example a malformed URL) leaves the empty string.
            HttpURLConnection c;
            String loc = "";
            try {
                URL url = new URL(fileUrl);
                c = (HttpURLConnection) url.openConnection();
                c.setInstanceFollowRedirects(false);
                loc = c.getHeaderField("Location");
                c.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return loc;
        }

        @Override
        protected void onPostExecute(String s) {

            // Only null falls back to the original URL. The empty string from a failed request
            // (a link that is no web address) starts no download.
            if (s == null){ s = fileUrl; }
            if (s.isEmpty()) {
                Toast.makeText(Kalindyai_PlayerActivity_KK.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // Request mode
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(s));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The download may use mobile data or Wi-Fi, but not mobile data while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setTitle(fileName);
            request.setVisibleInDownloadsUi(true);

            // FeatureFlags picks between the literal "/Download" path and the platform's downloads
            // directory constant.
            if (FeatureFlags.useLegacyDownloadDir) {
                request.setDestinationInExternalPublicDir("/Download", fileName);
            } else{
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }

            // enqueue returns the download id, which is handed to onDownloadEnqueued.
            Kalindyai_PlayerActivity_KK.onDownloadEnqueued(Kalindyai_PlayerActivity_KK.this, downloadManager.enqueue(request));

            // Using the broadcast receiver to handle download
            BroadcastReceiver onComplete = new PlayerReceiver(this);

            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }

    }

    /**
     * Appends folder to the storage root as a plain string, so it needs a leading separator:
     * "/Music" gives the root followed by "/Music". The result of mkdirs is ignored.
     */
    public void ensureDirectory(String folder) {
        String root = String.valueOf(storageDir);
        File dir = new File(root + folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * If setDataSource throws IOException, the steps after it are skipped, so the player stays
     * unprepared and has no listeners.
     */
    public void prepareMedia(String linkUri) {

        mediaPlayer = new MediaPlayer();

        try {
            // Set the data source
            mediaPlayer.setDataSource(linkUri);
            // Stream it on music
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepare it [For get length and other details]
            mediaPlayer.prepareAsync();
            // Set handler when it prepared Asynchronously
            mediaPlayer.setOnPreparedListener(new MediaPlayerPreparedListener(this));
            // Set error listener when its unable to change file due some errors
            mediaPlayer.setOnErrorListener(new MediaPlayerErrorListener(this));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3725000 gives 1 hour, a
     * remainder of 125000, 2 minutes and 5 seconds, so "01:02:05". Hours above 99 simply print
     * wider.
     */
    public final String formatTime(long millis) {

        StringBuffer buf = new StringBuffer();

        long hours = millis / 3600000;
        long remainder = millis % 3600000;
        long minutes = remainder / 60000;
        long seconds = remainder % 60000 / 1000;

        buf.append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

}
