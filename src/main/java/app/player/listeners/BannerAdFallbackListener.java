/*
 * Last step of the banner fallback chain: when the Google banner fails to load, a StartApp banner
 * is placed in the same container.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obvivio.freemusicapps.R;
import com.startapp.android.publish.ads.banner.Banner;

public class BannerAdFallbackListener extends AdListener {

    public final AdFallbackListener parent;

    public BannerAdFallbackListener(AdFallbackListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // Looks the container up again by id instead of using the static field set in
        // AdFallbackListener; the failed AdView stays in it.
        RelativeLayout container = parent.activity.findViewById(R.id.adViewbh);

        // Configure the banner ad.
        Banner banner = new Banner(parent.activity.getApplicationContext());

        // Add the banner to the view
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content size with horizontal centring means the banner keeps its own width and is
        // centred in the container.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(banner, bannerParameters);

    }
    /**
     * The remaining ad events need no action.
     */
    @Override
    public void onAdClosed() {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdOpened() {}


}
