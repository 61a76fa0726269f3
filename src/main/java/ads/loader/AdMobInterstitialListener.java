/*
 * Second step of the interstitial chain, set on the AdMob interstitial that
 * FacebookInterstitialListener loads after a Facebook error. It shows that ad as soon as it loads,
 * and if the load fails it shows a StartApp ad with the owner's context instead.
 */
package ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class AdMobInterstitialListener extends AdListener {
  public final FacebookInterstitialListener owner;
  public final InterstitialAd ad;

  public AdMobInterstitialListener(FacebookInterstitialListener owner, InterstitialAd ad) {
    this.owner = owner;
    this.ad = ad;
  }

  @Override
  public void onAdLoaded() {
    ad.show();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    StartAppAd.showAd(owner.context);
  }

  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdLeftApplication() {
  }

  @Override
  public void onAdOpened() {
  }
}
