/*
 * A click handler that passes AppConfig.rateUrl to whichever app handles ACTION_VIEW for it,
 * started from the activity of the RemoteConfigTask it holds.
 */
package ads.loader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;

public class OpenUrlListener implements View.OnClickListener {
  public final Ihatrayavivarjitayai_Spdata_II.RemoteConfigTask holder;

  public OpenUrlListener(Ihatrayavivarjitayai_Spdata_II.RemoteConfigTask holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.rateUrl)));

  }
}
