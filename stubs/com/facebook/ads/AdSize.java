// Stand-in for the Facebook Audience Network SDK class AdSize; no ad server here.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
