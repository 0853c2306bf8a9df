// Stand-in for the ad SDK's banner view, which no registry here serves. There is no ad server: it loads no ad and shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {}
}
