// Stand-in for the ad SDK com.hhjz.adlib (not served here): the listeners its loads report to.
package com.hhjz.adlib.listener

interface InnerAdListener {
    fun onAdClose()
    fun onAdFail(message: String)
}

interface RewardAdLoadListener {
    fun onReward()
    fun onAdFail(message: String)
}
