// Stand-in for AdMob's reward item: nothing of it is read here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
