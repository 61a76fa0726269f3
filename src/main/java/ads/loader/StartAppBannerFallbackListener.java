/*
 * Last step of the native-ad fallback chain, listening to the AdMob rectangle that
 * AdMobRectangleFallbackListener loads. Only when that rectangle fails does it add a StartApp
 * banner to the starApp container, centred horizontally at its own size.
 */
package ads.loader;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obvivio.freemusicapps.R;
import com.startapp.android.publish.ads.banner.Banner;

public class StartAppBannerFallbackListener extends AdListener {
  public final AdMobRectangleFallbackListener parent;

  public StartAppBannerFallbackListener(AdMobRectangleFallbackListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    // The lookup runs at failure time through parent.host.activity, and the view must be a
    // RelativeLayout for the assignment and the centring rule. The banner joins the Facebook
    // banner and AdMob rectangle already added there.
    RelativeLayout adCont = parent.host.activity.findViewById(R.id.starApp);
    Banner banner = new Banner(parent.host.activity.getApplicationContext());
    RelativeLayout.LayoutParams bannerParameters =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
