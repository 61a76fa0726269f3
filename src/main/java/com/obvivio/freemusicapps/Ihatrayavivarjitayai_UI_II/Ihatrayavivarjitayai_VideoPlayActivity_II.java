/*
 * Reads the video's address, title and target folder from the launching intent in onCreate, then
 * points the JzvdStd player at them and starts playback at once. A native ad is loaded into the
 * banner_ad layout. The download button's listener receives the whole activity. onDestroy releases
 * all Jzvd players before the activity is torn down.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.browser.DownloadButtonListener;
import app.browser.VideoNativeAdListener;

/**
 * Plays the video named by the "url" and "title" extras and offers a download button that saves
 * into the "dir" folder.
 */
public class Ihatrayavivarjitayai_VideoPlayActivity_II extends AppCompatActivity {

    /**
     * These fields are set from the intent extras in onCreate and are null when an extra is
     * missing.
     */
    public String videoUrl;

    public String videoTitle;

    public Toolbar toolbar;

    public String downloadDir;

    public JzvdStd player;

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when Jzvd.backPress() returns false. Otherwise the press is
        // consumed here.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    public static AdView bannerAdView;
    public static RelativeLayout bannerLayout;

    /**
     * The listener is set before loadAd, so the ad's callbacks reach VideoNativeAdListener, which
     * also gets the ad and the target layout.
     */
    public void loadNativeAd() {
        RelativeLayout layout = findViewById(R.id.banner_ad);
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AppConfig.nativePlacementId);
        nativeAd.setAdListener(new VideoNativeAdListener(this, nativeAd, layout));
        nativeAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihatrayavivarjitayai_activity_video_play_web);
        loadNativeAd();
        // The extras are read before the player and the download listener are set up, so both see
        // the filled fields.
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        downloadDir = getIntent().getStringExtra("dir");
        
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
        
        player = findViewById(R.id.player_web);
        // SCREEN_NORMAL starts the player in its inline, non-fullscreen state.
        player.setUp(videoUrl, videoTitle, Jzvd.SCREEN_NORMAL);
        player.startVideo();
        
        Button download = findViewById(R.id.btn_download_web);
        download.setOnClickListener(new DownloadButtonListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Jzvd.releaseAllVideos stops playback before super.onDestroy runs.
        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

}
