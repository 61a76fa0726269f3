// Stand-in for the Google Mobile Ads SDK class RewardItem; no ad server here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
