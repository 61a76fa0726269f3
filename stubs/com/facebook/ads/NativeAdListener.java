// Stand-in for the Facebook Audience Network SDK class NativeAdListener; no ad server here.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
