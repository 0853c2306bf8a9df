// Stand-in for the ad SDK's full-screen ad, which no registry here serves. There is no ad server: no ad ever loads,
// so isLoaded stays false and show() has nothing to show.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded = false

    fun loadAd(request: AdRequest) {}

    fun show() {}
}
