/*
 * Dialog button handler for a rating prompt. It opens the store page for this package, uses the
 * web store page when no activity handles the store scheme, and then saves rated_already as 1.
 */
package app.player.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class RateYesListener implements DialogInterface.OnClickListener {

    public final Kalindyai_MainActivity_KK activity;

    public RateYesListener(Kalindyai_MainActivity_KK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())
                    )
            );
        } catch (ActivityNotFoundException e) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()))
            );
        }

        // The activity is used as the context here; default preferences resolve to the same file
        // as with the application context. commit blocks until the write finishes, so a later read
        // sees 1.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("rated_already" , 1);
        editor.commit();
    }
}
