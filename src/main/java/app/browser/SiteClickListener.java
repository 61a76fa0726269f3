/*
 * Handles a pick in the popular-sites list. which is the chosen row's index into
 * browser.popularSites. That url is shown in the URL field and loaded in the browser tab's
 * WebView.
 */
package app.browser;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;

/**
 * The chosen popular site goes into the URL field and loads in the browser tab.
 */
public class SiteClickListener implements DialogInterface.OnClickListener {
    public final Ihatrayavivarjitayai_BrowserActivity_II browser;

    public SiteClickListener(Ihatrayavivarjitayai_BrowserActivity_II browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.setUrlText(browser.popularSites[which]);
        browser.browserFragment.webView.loadUrl(browser.popularSites[which]);
    }
}
