/*
 * First step of the interstitial chain that InterstitialAdManager starts. Once the Facebook
 * interstitial loads, it shows that ad. On an error it loads an AdMob interstitial with the
 * configured unit id and hands it to AdMobInterstitialListener, which shows it or falls back to
 * StartApp. The stored context serves both the AdMob ad and the later StartApp call.
 */
package ads.loader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public final class FacebookInterstitialListener implements InterstitialAdListener {
  public final Context context;
  public final InterstitialAd ad;

  public FacebookInterstitialListener(Context context, InterstitialAd ad) {
    this.context = context;
    this.ad = ad;
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {

  }

  @Override
  public void onInterstitialDismissed(Ad ad) {

  }

  @Override
  public void onError(Ad ad, AdError error) {
    com.google.android.gms.ads.InterstitialAd mAdmobInterstitialAd =
        new com.google.android.gms.ads.InterstitialAd(context);
    mAdmobInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);

    AdRequest adRequest = new AdRequest.Builder()
        .build();

    // start loading an ad
    mAdmobInterstitialAd.loadAd(adRequest);
    mAdmobInterstitialAd.setAdListener(new AdMobInterstitialListener(this, mAdmobInterstitialAd));
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Shows the stored ad rather than the parameter; InterstitialAdManager registers this listener
    // only on the ad it passes in, so the two are the same object.
    this.ad.show();
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }
}
