/*
 * Reads and writes the cloud-search switch in default shared preferences and holds key names for
 * other settings. A separate fmd_alreadyenabled flag, once set, keeps cloud search reported as on
 * even after false is written, unless fmd_ForceDisable is true.
 */
package app.player.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThirdyPrefs {

    /**
     * Reassigned on every read call rather than set once, so no method depends on an earlier call
     * having run.
     */
    public SharedPreferences prefs;

    public String emptyValue = "";
    public String cloudIdKey = "thirdy_cloudid";
    public String enableAdmobKey = "thirdy_enableAdmob";
    public String hasPromotionKey = "thirdy_hasPromotion";
    public String cloudEnabledKey = "thirdy_cloudenabled";
    public String cloudOnlyKey = "thirdy_cloudonly";
    public String downloadRateKey = "thirdy_download_rate";
    public String searchRateKey = "thirdy_search_rate";
    public String promoMessageKey = "thirdy_promoMessage";
    public String promoNoKey = "thirdy_promoNo";
    public String promoTitleKey = "thirdy_promoTitle";
    public String promoUrlKey = "thirdy_promoURL";
    public String promoYesKey = "thirdy_promoYes";

    public Boolean isForceDisabled(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("fmd_ForceDisable", false);
    }

    public Boolean isCloudEnabled(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Trace: after setCloudEnabled(true) and then setCloudEnabled(false), fmd_alreadyenabled
        // is still true, so this returns true unless force-disable is on.
        if (prefs.getBoolean("fmd_alreadyenabled", false) && !isForceDisabled(context)) {
            return true;
        }

        return prefs.getBoolean(cloudEnabledKey, false);
    }

    public void setCloudEnabled(Context context, Boolean cloudEnabled) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putBoolean(cloudEnabledKey, cloudEnabled).commit();
        // The sticky flag is set here and never cleared by this class. Both writes use commit, so
        // they land synchronously and in order.
        if (cloudEnabled && !isForceDisabled(context)) {
            SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
            e.putBoolean("fmd_alreadyenabled", true).commit();
        }
    }
}
