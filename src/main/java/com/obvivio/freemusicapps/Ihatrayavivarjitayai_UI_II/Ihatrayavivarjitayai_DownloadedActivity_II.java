/*
 * Shows the downloaded-files screen: it inflates its layout, loads a banner into it and sets up a
 * toolbar with an Up arrow that closes the screen. Its static banner fields are separate from the
 * browser activity's and are overwritten by each new instance.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.browser.DownloadedAdListener;

public class Ihatrayavivarjitayai_DownloadedActivity_II extends AppCompatActivity {

    public Toolbar toolbar;
    public com.google.android.gms.ads.AdView gmsAdView;
    public static AdView bannerAdView;
    public static RelativeLayout bannerLayout;
    public static RelativeLayout spareLayout;

    /**
     * Same banner sequence as the browser screen, but with DownloadedAdListener; it must follow
     * setContentView so banner_ad can be found.
     */
    public void loadBannerAd() {
        bannerLayout = findViewById(R.id.banner_ad);
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new DownloadedAdListener(this));
        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihatrayavivarjitayai_activity_downloaded);
        loadBannerAd();
        toolbar = findViewById(R.id.toolbar);
        // If the layout has no toolbar, no action bar is set, and the Up arrow never appears.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the Up arrow enabled above; pressing it closes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
