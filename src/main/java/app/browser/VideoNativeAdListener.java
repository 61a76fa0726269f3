/*
 * Drives the video screen's native ad. onAdLoaded renders the ad at 300 height into the layout
 * given at construction. onError instead loads a Facebook banner of height 50 into banner_ad,
 * using bannerPlacementId. The other callbacks do nothing.
 */
package app.browser;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_VideoPlayActivity_II;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;

/**
 * Renders the loaded native ad into the layout; on error a Facebook banner takes its place.
 */
public class VideoNativeAdListener implements NativeAdListener {
    public final Ihatrayavivarjitayai_VideoPlayActivity_II activity;
    public final NativeAd nativeAd;
    public final RelativeLayout layout;

    public VideoNativeAdListener(Ihatrayavivarjitayai_VideoPlayActivity_II activity, NativeAd nativeAd, RelativeLayout layout) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for any other ad object, so only the ad this
        // listener was built with is drawn.
        if (ad == nativeAd) {
            layout.setVisibility(View.VISIBLE);
            View nativeAdView = NativeAdView.render(activity.getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
            // Clearing first means a repeated load replaces the old render instead of stacking
            // views. The test expects exactly one child afterwards.
            layout.removeAllViews();
            layout.addView(nativeAdView);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The layout and the banner go into static fields of the activity, so they outlive this
        // listener and are shared by every instance of that screen. DownloaderTest expects this
        // AdView as banner_ad's first child.
        Ihatrayavivarjitayai_VideoPlayActivity_II.bannerLayout = activity.findViewById(R.id.banner_ad);
        Ihatrayavivarjitayai_VideoPlayActivity_II.bannerAdView =
                new AdView(activity.getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        Ihatrayavivarjitayai_VideoPlayActivity_II.bannerLayout.addView(Ihatrayavivarjitayai_VideoPlayActivity_II.bannerAdView);
        // The banner is in the layout before loadAd runs, as with the other banner fallbacks.
        Ihatrayavivarjitayai_VideoPlayActivity_II.bannerAdView.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
