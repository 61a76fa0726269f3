/*
 * Facebook Audience Network listener for Kalindyai_MainActivity_KK. On an error it builds a Google
 * Mobile Ads smart banner from AppConfig.bannerAdUnitId, adds it to the adViewbh container and
 * loads it. BannerAdListener receives that banner's events and adds a StartApp Banner when it also
 * fails. Clicks, impressions and successful loads are ignored.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;

public class MainAdListener implements AdListener {

    public final Kalindyai_MainActivity_KK activity;

    public MainAdListener(Kalindyai_MainActivity_KK activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {

        // Writes the activity's static container field and its gmsBannerAd field; each error adds
        // one more AdView without removing earlier ones.
        Kalindyai_MainActivity_KK.secondaryContainer = this.activity.findViewById(R.id.adViewbh);
        activity.gmsBannerAd = new AdView(activity.getApplicationContext());
        activity.gmsBannerAd.setAdUnitId(AppConfig.bannerAdUnitId);
        activity.gmsBannerAd.setAdSize(AdSize.SMART_BANNER);
        Kalindyai_MainActivity_KK.secondaryContainer.addView(activity.gmsBannerAd);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        activity.gmsBannerAd.setAdListener(new BannerAdListener(this));
        activity.gmsBannerAd.loadAd(adRequest);
    }
}
