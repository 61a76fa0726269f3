/*
 * First step of the banner chain for the Ihatrayavivarjitayai_Miami_II activity. On a Facebook
 * banner error it builds an AdMob smart banner inside the admobViewContainer view. The container
 * goes into the activity's static adContainer field and the view into its admobBannerView field.
 * AdMobBannerFallbackListener is attached for the next fallback, and the other callbacks do
 * nothing.
 */
package ads.loader;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Miami_II;
import com.obvivio.freemusicapps.R;

public class FacebookBannerListener implements AdListener {
  /**
   * Also read by AdMobBannerFallbackListener through its host field.
   */
  public final Ihatrayavivarjitayai_Miami_II activity;

  public FacebookBannerListener(Ihatrayavivarjitayai_Miami_II activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Ad ad, AdError error) {
    // adContainer is a static field of the activity class, so this reference outlives the listener
    // and is shared by every instance of that class.
    Ihatrayavivarjitayai_Miami_II.adContainer = activity.findViewById(R.id.admobViewContainer);
    activity.admobBannerView = new AdView(activity.getApplicationContext());
    activity.admobBannerView.setAdUnitId(AppConfig.admobBannerId);
    activity.admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
    Ihatrayavivarjitayai_Miami_II.adContainer.addView(activity.admobBannerView);
    AdRequest adRequest = new AdRequest.Builder()
             .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
            .build();
    // The listener is attached before loadAd, so an AdMob failure is sure to reach the StartApp
    // step.
    activity.admobBannerView.setAdListener(new AdMobBannerFallbackListener(this));
    activity.admobBannerView.loadAd(adRequest);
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
