// Stand-in for the ad SDK's rewarded video ad, which no registry here serves. Nothing calls its members.
package com.google.android.gms.ads.reward

class RewardedVideoAd
