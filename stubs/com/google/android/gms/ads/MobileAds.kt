// Stand-in for the ad SDK's entry point, which no registry here serves. There is no ad server to start.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    fun initialize(context: Context, listener: (Any?) -> Unit) {}

    fun getRewardedVideoAdInstance(context: Context) = RewardedVideoAd()
}
