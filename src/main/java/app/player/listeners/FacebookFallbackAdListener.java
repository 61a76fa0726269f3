/*
 * Google Mobile Ads listener for the result screen's banner, which FacebookResultAdListener
 * creates. A failed load adds a StartApp Banner to the adViewbh container, and every other
 * callback is empty.
 */
package app.player.listeners;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obvivio.freemusicapps.R;
import com.startapp.android.publish.ads.banner.Banner;

public class FacebookFallbackAdListener extends AdListener {

    public final FacebookResultAdListener owner;

    public FacebookFallbackAdListener(FacebookResultAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int error) {
        // The activity comes from the owning FacebookResultAdListener, so this listener acts on
        // the same result screen whose Facebook ad failed.
        RelativeLayout view = this.owner.activity.findViewById(R.id.adViewbh);
        Banner startAppAd = new Banner(this.owner.activity.getApplicationContext());
        // Each failure adds one more banner view.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.addView(startAppAd, rlParams);
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdOpened() {}
}
