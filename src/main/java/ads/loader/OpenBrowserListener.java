/*
 * A click handler that starts Ihatrayavivarjitayai_BrowserActivity_II with an explicit intent. The
 * held Ihatrayavivarjitayai_Miami_II activity serves as both context and launcher, and the clicked
 * view is ignored.
 */
package ads.loader;

import android.content.Intent;
import android.view.View;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Miami_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;

public class OpenBrowserListener implements View.OnClickListener {
  public final Ihatrayavivarjitayai_Miami_II activity;

  public OpenBrowserListener(Ihatrayavivarjitayai_Miami_II activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, Ihatrayavivarjitayai_BrowserActivity_II.class));
  }
}
