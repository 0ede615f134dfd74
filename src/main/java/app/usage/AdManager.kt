package app.usage

import android.app.Activity
import app.base.callback.ResultListener
import com.hhjz.adlib.HHADSDK

/** Asks the ad SDK for interstitial "cp<index>" and hands its outcome to a ResultListener. */
class AdManager private constructor() {
    /** When an interstitial was last asked for or closed; tab switches wait 500 ms after it. */
    var lastShowTime = 0L

    fun showInterstitial(activity: Activity, index: Int, desc: String, listener: ResultListener?) {
        HHADSDK.loadInner(activity, "cp$index", desc, InterstitialCallback(this, listener))
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
