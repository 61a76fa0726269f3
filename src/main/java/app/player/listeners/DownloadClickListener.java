/*
 * Handles the download button: after the storage permission check it may show a rating dialog, or
 * route the download through an interstitial once a shared counter reaches three.
 */
package app.player.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import ads.loader.AppConfig;

public class DownloadClickListener implements View.OnClickListener {

    public final Kalindyai_PlayerActivity_KK activity;

    public DownloadClickListener(Kalindyai_PlayerActivity_KK playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        // When permission is not granted, nothing happens here; the permission check itself
        // decides any prompt.
        if (activity.checkStoragePermission()) {
            activity.ensureDirectory("/Download");
            Boolean rateOnDownload = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("thirdy_download_rate", false);
            int ratedStatus = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getInt("rated_already", 0);
            // The rating dialog replaces the download when the preference flag is set and
            // "rated_already" is not 1, which RateClickListener writes after a rating tap.
            if (rateOnDownload && ratedStatus != 1) {
                activity.showRateDialog();
                return;
            }
            // The counter rises only on direct downloads and is not reset here: clicks at counts
            // 0, 1 and 2 download at once, the fourth click, at count 3, and all later ones go
            // through the ad.
            if (AppConfig.downloadCount >= 3) {
                activity.progressDialog.show();
                activity.showInterstitialAd();
            } else {
                activity.startDownload();
                AppConfig.downloadCount++;
            }
        }
    }
}
