/*
 * Handles the rating dialog's positive button by opening the app's store page and recording that
 * the user rated.
 */
package app.player.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;

public class RateClickListener implements DialogInterface.OnClickListener {

    public final Kalindyai_PlayerActivity_KK activity;

    public RateClickListener(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The market: scheme needs an installed store app; when none handles it, the catch
            // opens the same page over http in any browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

        // Setting "rated_already" to 1 stops DownloadClickListener from showing the rating dialog
        // again; commit writes it synchronously before returning.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        editor.putInt("rated_already", 1);
        editor.commit();
    }
}
