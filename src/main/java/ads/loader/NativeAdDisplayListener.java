/*
 * Shows a Facebook native ad for the Ihatrayavivarjitayai_Miami_II activity. On load it renders
 * the ad at the 300 height type into the given container, replacing whatever was there. On error
 * it starts a fallback chain in the starApp view: a 50-high Facebook banner, then
 * AdMobRectangleFallbackListener, then StartAppBannerFallbackListener. The banner and its
 * container are kept in static fields of the activity class.
 */
package ads.loader;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Miami_II;
import com.obvivio.freemusicapps.R;

public class NativeAdDisplayListener implements NativeAdListener {
  public final RelativeLayout container;
  public final NativeAd nativeAd;
  public final Ihatrayavivarjitayai_Miami_II activity;

  public NativeAdDisplayListener(
      Ihatrayavivarjitayai_Miami_II activity, NativeAd nativeAd, RelativeLayout container) {
    this.activity = activity;
    this.nativeAd = nativeAd;
    this.container = container;
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // A reference check: load callbacks for any other ad object that reach this listener are
    // ignored.
    if (ad == nativeAd) {
      container.setVisibility(View.VISIBLE);
      View nativeAdView =
          NativeAdView.render(activity.getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
      // Clearing first means a repeated load replaces the earlier ad view, so only one native view
      // shows.
      container.removeAllViews();
      container.addView(nativeAdView);
    }
  }

  @Override
  public void onError(Ad ad, AdError error) {
    // These are static fields, so a later error overwrites the banner and container references
    // kept from an earlier one.
    Ihatrayavivarjitayai_Miami_II.admobContainer = activity.findViewById(R.id.starApp);
    Ihatrayavivarjitayai_Miami_II.bannerAd = new com.facebook.ads.AdView(activity.getApplicationContext(), AppConfig.facebookBannerId,
        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
    Ihatrayavivarjitayai_Miami_II.admobContainer.addView(Ihatrayavivarjitayai_Miami_II.bannerAd);
    Ihatrayavivarjitayai_Miami_II.bannerAd.loadAd();
    // This listener is passed along so that the rest of the chain can reach the activity through
    // host.
    Ihatrayavivarjitayai_Miami_II.bannerAd.setAdListener(new AdMobRectangleFallbackListener(this));
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }

  @Override
  public void onMediaDownloaded(Ad ad) {

  }
}
