/*
 * Second step of the chain behind the native ad. It listens to the 50-high Facebook banner that
 * NativeAdDisplayListener puts up after a native-ad error. Only that banner's error matters: it
 * adds an AdMob medium-rectangle view to the same starApp container and loads it, with
 * StartAppBannerFallbackListener waiting for the last step.
 */
package ads.loader;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.R;

public class AdMobRectangleFallbackListener implements AdListener {
  /**
   * The native-ad listener upstream; StartAppBannerFallbackListener reaches the activity through
   * parent.host, so this link must be set.
   */
  public final NativeAdDisplayListener host;

  public AdMobRectangleFallbackListener(NativeAdDisplayListener host) {
    this.host = host;
  }


  @Override
  public void onAdLoaded(Ad ad) {

  }

  @Override
  public void onError(Ad ad, AdError error) {
    RelativeLayout adCont = host.activity.findViewById(R.id.starApp);
    AdView admobBannerView = new AdView(host.activity.getApplicationContext());
    admobBannerView.setAdUnitId(AppConfig.admobBannerId);
    admobBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    // The view is added before its request is built, so it already sits in the container next to
    // the failed Facebook banner while it loads.
    adCont.addView(admobBannerView);
    AdRequest adRequest = new AdRequest.Builder()
         .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
        .build();
    // The listener is set before loadAd so that a failed load is sure to reach the StartApp step.
    admobBannerView.setAdListener(new StartAppBannerFallbackListener(this));
    admobBannerView.loadAd(adRequest);
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }
}
