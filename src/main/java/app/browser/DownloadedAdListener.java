/*
 * Swaps the downloaded-files screen's Facebook banner for an AdMob banner when the Facebook ad
 * fails. onError builds an AdMob smart banner with AppConfig.bannerAdUnitId, adds it to banner_ad
 * and loads it; the other callbacks are empty.
 */
package app.browser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_DownloadedActivity_II;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;

/**
 * The downloaded-files screen's Facebook banner: on error an AdMob banner comes into banner_ad.
 */
public class DownloadedAdListener implements AdListener {

    public final Ihatrayavivarjitayai_DownloadedActivity_II activity;

    public DownloadedAdListener(Ihatrayavivarjitayai_DownloadedActivity_II activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The layout goes into the activity's static spareLayout field, not an instance field.
        // Each error adds another AdView to it.
        Ihatrayavivarjitayai_DownloadedActivity_II.spareLayout = activity.findViewById(R.id.banner_ad);
        activity.gmsAdView = new AdView(activity.getApplicationContext());
        activity.gmsAdView.setAdUnitId(AppConfig.bannerAdUnitId);
        activity.gmsAdView.setAdSize(AdSize.SMART_BANNER);
        Ihatrayavivarjitayai_DownloadedActivity_II.spareLayout.addView(activity.gmsAdView);
        activity.gmsAdView.loadAd(new AdRequest.Builder().build());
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
