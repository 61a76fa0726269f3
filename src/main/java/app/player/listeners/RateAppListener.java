/*
 * Dialog button handler that opens this app's store page and then records in default shared
 * preferences that the user has rated the app.
 */
package app.player.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class RateAppListener implements DialogInterface.OnClickListener {

    public final Kalindyai_MainActivity_KK activity;

    public RateAppListener(Kalindyai_MainActivity_KK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int yesButton) {

        // The store app's scheme is tried first; when no activity can handle it, the web store
        // page for the package is opened instead.
        try {
            this.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.activity.getPackageName())
            ));

        } catch (ActivityNotFoundException e) {

            this.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())
            ));
        }

        // The flag is written only after one of the launches returns, so if the web fallback also
        // throws, it is not saved. rated_already becomes 1, and commit writes synchronously.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        editor.putInt("rated_already" , 1);
        editor.commit();
    }
}
