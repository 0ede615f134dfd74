// Stand-in for the ad SDK com.hhjz.adlib (not served here, and ad services are not rebuilt): it shows
// no ad. Its switches are plain settings (off unless set), each ad asked for is noted in [requested],
// and every load is closed at once so that the app's own code goes on.
package com.hhjz.adlib

import android.app.Activity
import android.content.Context
import android.util.Log
import com.hhjz.adlib.listener.InnerAdListener
import com.hhjz.adlib.listener.RewardAdLoadListener

object HHADSDK {
    @JvmField var allSwitch = false
    @JvmField var rewardAdSwitch = false
    @JvmField val requested = mutableListOf<String>()

    @JvmStatic
    fun getAllSwitch(context: Context): Boolean = allSwitch

    @JvmStatic
    fun getRewardAdSwitch(context: Context): Boolean = rewardAdSwitch

    /** Interstitial [id]: no ad is shown, the listener is told it closed. */
    @JvmStatic
    fun loadInner(activity: Activity, id: String, desc: String, listener: InnerAdListener) {
        Log.i("HHADSDK", "loadInner $id $desc")
        requested.add(id)
        listener.onAdClose()
    }

    /** Rewarded video [id]: no ad is shown, the reward is handed on. */
    @JvmStatic
    fun loadReward(activity: Activity, id: String, desc: String, listener: RewardAdLoadListener) {
        Log.i("HHADSDK", "loadReward $id $desc")
        requested.add(id)
        listener.onReward()
    }
}
