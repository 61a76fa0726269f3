/*
 * Only a failed AdMob load does anything here; the other callbacks are empty. It listens to the
 * AdMob smart banner that FacebookBannerListener builds after a Facebook banner error, which makes
 * the banner chain Facebook, then AdMob, then StartApp.
 */
package ads.loader;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obvivio.freemusicapps.R;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Last banner step: when the AdMob banner fails, a StartApp banner is added to admobViewContainer,
 * centred horizontally. That view must be a RelativeLayout.
 */
public class AdMobBannerFallbackListener extends AdListener {

    /**
     * The Facebook banner listener that created this one; its activity supplies both the container
     * lookup and the context for the new banner.
     */
    public final FacebookBannerListener host;

    public AdMobBannerFallbackListener(FacebookBannerListener host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The lookup runs when the failure arrives, so the view must be in the activity's layout
        // at that moment, or the addView below fails.
        RelativeLayout adCont = host.activity.findViewById(R.id.admobViewContainer);
        Banner banner = new Banner(host.activity.getApplicationContext());
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with CENTER_HORIZONTAL keeps the banner at its own size in the middle, and
        // addView leaves the AdMob view already in the container where it is.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adCont.addView(banner, bannerParameters);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
