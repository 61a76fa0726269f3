/*
 * Swaps the browser screen's Facebook banner for an AdMob banner when the Facebook ad fails.
 * onError builds an AdMob smart banner with AppConfig.bannerAdUnitId, adds it to the banner_ad
 * layout and loads it; the other callbacks do nothing.
 */
package app.browser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;

/**
 * The browser screen's Facebook banner: on error an AdMob banner comes into banner_ad.
 */
public class BannerAdListener implements AdListener {

    public final Ihatrayavivarjitayai_BrowserActivity_II browser;

    public BannerAdListener(Ihatrayavivarjitayai_BrowserActivity_II browser) {
        this.browser = browser;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The layout is kept in the activity's static spareLayout field, so it outlives this call.
        // Each further error adds one more AdView to that same layout.
        Ihatrayavivarjitayai_BrowserActivity_II.spareLayout = browser.findViewById(R.id.banner_ad);
        browser.gmsAdView = new AdView(browser.getApplicationContext());
        browser.gmsAdView.setAdUnitId(AppConfig.bannerAdUnitId);
        browser.gmsAdView.setAdSize(AdSize.SMART_BANNER);
        Ihatrayavivarjitayai_BrowserActivity_II.spareLayout.addView(browser.gmsAdView);
        // loadAd runs only after the view is already in the layout, so whatever it loads lands in
        // banner_ad.
        browser.gmsAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
