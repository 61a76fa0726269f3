/*
 * Google Mobile Ads listener for the banner that MainAdListener creates. When that banner fails to
 * load, it adds a StartApp Banner to the activity's adViewbh container instead. Every other
 * callback does nothing.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obvivio.freemusicapps.R;
import com.startapp.android.publish.ads.banner.Banner;

public class BannerAdListener extends AdListener {

    public final MainAdListener owner;

    public BannerAdListener(MainAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The activity is reached through the owning MainAdListener, so the owner must still refer
        // to a live Kalindyai_MainActivity_KK when a failure arrives.
        RelativeLayout secondaryContainer = this.owner.activity.findViewById(R.id.adViewbh);
        Banner banner = new Banner(this.owner.activity.getApplicationContext());
        // WRAP_CONTENT both ways, centered horizontally. Repeated failures stack more banners.
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondaryContainer.addView(banner, bannerParameters);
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
