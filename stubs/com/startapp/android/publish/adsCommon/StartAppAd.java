// Stand-in for the StartApp SDK class StartAppAd; no ad server here.
// showAd() does nothing: there is no ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
