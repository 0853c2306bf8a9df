// Stand-in for the ad SDK's ad request, which no registry here serves. There is no ad server to send it or its extras to.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest {
    class Builder {
        fun addNetworkExtrasBundle(adapter: Class<*>, extras: Bundle) = this

        fun build() = AdRequest()
    }
}
