/*
 * A click handler that opens Kalindyai_SplashActivity_KK from the held
 * Ihatrayavivarjitayai_Miami_II activity, which is both context and launcher; which view was
 * clicked does not matter.
 */
package ads.loader;

import android.content.Intent;
import android.view.View;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Miami_II;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_SplashActivity_KK;

public class OpenSplashListener  implements View.OnClickListener {
  public final Ihatrayavivarjitayai_Miami_II activity;

  public OpenSplashListener(Ihatrayavivarjitayai_Miami_II activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, Kalindyai_SplashActivity_KK.class));
  }
}
