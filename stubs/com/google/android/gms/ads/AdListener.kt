// Stand-in for the ad SDK's listener of ad events, which no registry here serves.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClosed() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}
