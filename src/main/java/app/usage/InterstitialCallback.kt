package app.usage

import app.base.callback.ResultListener
import com.hhjz.adlib.listener.InnerAdListener

/** An interstitial's end: a closed ad is a success and restarts the 500 ms wait; a failure is not. */
class InterstitialCallback(
    private val adManager: AdManager,
    private val listener: ResultListener?
) : InnerAdListener {
    override fun onAdClose() {
        adManager.lastShowTime = System.currentTimeMillis()
        listener?.onSuccess()
    }

    override fun onAdFail(message: String) {
        listener?.onFailure()
    }
}
