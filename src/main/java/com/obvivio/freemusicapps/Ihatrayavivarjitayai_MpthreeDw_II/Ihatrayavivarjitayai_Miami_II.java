/*
 * Hub screen reached after the config check. onCreate connects btn_browser to OpenBrowserListener
 * and btn_music to OpenSplashListener. It then starts two separate ad loads: a native ad bound to
 * native_ad_container through NativeAdDisplayListener, and a Facebook banner of height 50 in
 * admobViewContainer, watched by FacebookBannerListener.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.FacebookBannerListener;
import ads.loader.NativeAdDisplayListener;
import ads.loader.OpenBrowserListener;
import ads.loader.OpenSplashListener;

/**
 * Hub between the two halves: one button opens the browser, one the music splash. A native ad and
 * a banner run their fallback chains.
 */
public class Ihatrayavivarjitayai_Miami_II extends AppCompatActivity {

    /**
     * These are static, so code holding only the class, not this instance, can reach the
     * containers and the banner.
     */
    public static RelativeLayout adContainer;
    public static RelativeLayout admobContainer;
    public static AdView bannerAd;
    public com.google.android.gms.ads.AdView admobBannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihatrayavivarjitayai_miami);

        findViewById(R.id.btn_browser).setOnClickListener(new OpenBrowserListener(this));
        findViewById(R.id.btn_music).setOnClickListener(new OpenSplashListener(this));

        // The same NativeAd object is passed to its own listener, so the listener can tell which
        // ad a callback is about.
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AppConfig.nativePlacementId);
        nativeAd.setAdListener(new NativeAdDisplayListener(this, nativeAd, (RelativeLayout) findViewById(R.id.native_ad_container)));
        nativeAd.loadAd();

        AdView banner = new AdView(getApplicationContext(), AppConfig.bannerId, AdSize.BANNER_HEIGHT_50);
        ((RelativeLayout) findViewById(R.id.admobViewContainer)).addView(banner);
        // The listener is set before loadAd, so it is in place for every result of that load.
        banner.setAdListener(new FacebookBannerListener(this));
        banner.loadAd();
    }
}
