/*
 * Counts calls in static state shared by every caller, and on reaching the threshold starts a
 * Facebook interstitial whose listener shows it or moves to the AdMob fallback.
 */
package ads.loader;

import android.content.Context;

public class InterstitialAdManager {
    public static int counter = AppConfig.adCounterStart;
    public static int threshold = AppConfig.adThreshold;

    public static void maybeShowInterstitial(Context context) {
        counter++;
        // Equality resets the cycle. With a start of 0 and a threshold of 3, the third call loads
        // an ad and sets counter to 0, so the sixth call loads the next one.
        if (counter == threshold) {

            com.facebook.ads.InterstitialAd interstitialAd =
                    new com.facebook.ads.InterstitialAd(context, AppConfig.facebookInterstitialId);
            counter = 0;
            interstitialAd.setAdListener(new FacebookInterstitialListener(context, interstitialAd));
            interstitialAd.loadAd();

        }

    }

}
