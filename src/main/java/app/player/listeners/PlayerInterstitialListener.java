/*
 * Interstitial listener that shows the ad once loaded, starts the download when the user closes
 * it, and loads a rewarded video ad instead if the interstitial fails.
 */
package app.player.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;

public class PlayerInterstitialListener implements InterstitialAdListener {

    public final Kalindyai_PlayerActivity_KK activity;
    public final InterstitialAd interstitialAd;

    public PlayerInterstitialListener(Kalindyai_PlayerActivity_KK playerActivity, InterstitialAd interstitialAd) {
        this.activity = playerActivity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The download that DownloadClickListener held back starts only after dismissal, not when
        // the ad is displayed.
        activity.startDownload();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On an error, the download waits on the rewarded video path rather than starting here.
        Kalindyai_PlayerActivity_KK.loadRewardedVideoAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it loads.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
