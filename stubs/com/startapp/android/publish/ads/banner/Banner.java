// Stand-in for the StartApp SDK class Banner; no ad server here.
// The banner is an empty FrameLayout.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
