/*
 * Facebook Audience Network listener for Kalindyai_ResultActivity_KK. When the Facebook ad reports
 * an error, it builds a Google Mobile Ads smart banner from AppConfig.bannerAdUnitId, adds it to
 * the adViewbh container and loads it. That banner's events go to FacebookFallbackAdListener,
 * which adds a StartApp Banner if it also fails, so the fallback order is Facebook, then Google,
 * then StartApp.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_ResultActivity_KK;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;

public class FacebookResultAdListener implements AdListener {

    public final Kalindyai_ResultActivity_KK activity;

    public FacebookResultAdListener(Kalindyai_ResultActivity_KK activity) {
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
        // The container goes into the activity's static field and the AdView into its instance
        // field. Each error overwrites both references, but earlier views are never removed from
        // the container.
        Kalindyai_ResultActivity_KK.secondaryContainer = this.activity.findViewById(R.id.adViewbh);
        this.activity.gmsBannerAd = new AdView(this.activity.getApplicationContext());
        this.activity.gmsBannerAd.setAdUnitId(AppConfig.bannerAdUnitId);
        this.activity.gmsBannerAd.setAdSize(AdSize.SMART_BANNER);
        Kalindyai_ResultActivity_KK.secondaryContainer.addView(this.activity.gmsBannerAd);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        this.activity.gmsBannerAd.setAdListener(new FacebookFallbackAdListener(this));
        this.activity.gmsBannerAd.loadAd(adRequest);
    }
}
