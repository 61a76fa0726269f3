/*
 * Handles the rating dialog's button. It opens this package's store page, first through the
 * market: scheme and, if nothing handles that, through the web store url. It then stores
 * score_status 1 in Toaster's preferences.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;

import app.util.Toaster;

/**
 * Opens this package's store page and stores a non-zero score_status, so the browser's rating
 * prompt stops.
 */
public class RatingClickListener implements DialogInterface.OnClickListener {
    public final Ihatrayavivarjitayai_BrowserActivity_II browser;

    public RatingClickListener(Ihatrayavivarjitayai_BrowserActivity_II browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + browser.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app handles market: urls, so the http
            // url lets a browser show the page instead.
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + browser.getPackageName())));
        }
        // This runs only after one of the two starts succeeds. An exception from the fallback
        // start skips it. commit writes synchronously.
        Toaster.getPreferences().edit().putInt("score_status", 1).commit();
    }
}
