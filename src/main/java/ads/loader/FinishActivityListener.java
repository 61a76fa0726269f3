/*
 * A dialog button handler that finishes the Ihatrayavivarjitayai_Spdata_II activity it holds,
 * whichever button was pressed, since onClick ignores which.
 */
package ads.loader;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;

public class FinishActivityListener implements DialogInterface.OnClickListener {
  public final Ihatrayavivarjitayai_Spdata_II activity;

  public FinishActivityListener(Ihatrayavivarjitayai_Spdata_II activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
