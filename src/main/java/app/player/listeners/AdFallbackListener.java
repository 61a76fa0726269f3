/*
 * Fallback chain step for a failed Facebook ad: on error it builds a Google Mobile Ads smart
 * banner in the player's ad container and hooks a further fallback onto it. The other callbacks
 * are empty.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import com.obvivio.freemusicapps.R;
import ads.loader.AppConfig;

public class AdFallbackListener implements AdListener {

    public final Kalindyai_PlayerActivity_KK activity;

    public AdFallbackListener(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The container view is saved in a static field of the activity, so it outlives this
        // listener and is shared by any other code reading it.
        Kalindyai_PlayerActivity_KK.secondaryContainer = activity.findViewById(R.id.adViewbh);

        activity.gmsBannerAd = new AdView(activity.getApplicationContext());
        activity.gmsBannerAd.setAdUnitId(AppConfig.bannerAdUnitId);
        activity.gmsBannerAd.setAdSize(AdSize.SMART_BANNER);

        // The AdView is added to the container before loading, so it holds space in the layout
        // even if the load later fails.
        Kalindyai_PlayerActivity_KK.secondaryContainer.addView(activity.gmsBannerAd);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        // Load failures of this banner go to BannerAdFallbackListener, which needs this listener
        // to reach the activity.
        activity.gmsBannerAd.setAdListener(new BannerAdFallbackListener(this));
        activity.gmsBannerAd.loadAd(adRequest);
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
