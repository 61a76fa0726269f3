// Stand-in for the Google Mobile Ads SDK class RewardedVideoAd; no ad server here.
// Loads report "no fill" (code 3) unless a test sets fill; show() plays, then closes, a loaded ad.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    // Set only by tests.
    public static boolean fill;
    // Set only by tests: the user watches the video to the end and earns the reward.
    public static boolean watchToEnd;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = filled;
            RewardedVideoAdListener l = listener;
            if (l == null) {
                return;
            }
            if (filled) {
                l.onRewardedVideoAdLoaded();
            } else {
                l.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
        final boolean watched = watchToEnd;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoAdListener l = listener;
            if (l == null) {
                return;
            }
            if (watched) {
                l.onRewardedVideoCompleted();
                l.onRewarded(new RewardItem() {
                });
            }
            l.onRewardedVideoAdClosed();
        });
    }
}
