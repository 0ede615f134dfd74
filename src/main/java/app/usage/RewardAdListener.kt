package app.usage

import com.hhjz.adlib.listener.RewardAdLoadListener

/** A rewarded video's end: the reward runs [callback]; a failure grants nothing. */
class RewardAdListener(
    private val adManager: AdManager,
    private val callback: () -> Unit
) : RewardAdLoadListener {
    override fun onReward() {
        adManager.lastShowTime = System.currentTimeMillis()
        callback()
    }

    override fun onAdFail(message: String) {}
}
