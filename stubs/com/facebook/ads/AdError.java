// Stand-in for the Facebook Audience Network SDK class AdError; no ad server here.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
