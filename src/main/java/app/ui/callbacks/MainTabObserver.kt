/*
 * Reacts to a selected tab index. For tabs 0 to 4 it looks up or creates the fragment stored on
 * MainActivity, swaps it into the frameLayout container by hiding the current one and showing or
 * adding the new one, and records it as currentFragment. After a valid index it may load an
 * interstitial ad through HHADSDK, unless activity.skipTabAd is set, throttled by
 * AdManager.lastShowTime, and then it clears skipTabAd. mFragmentManager must be set on the
 * activity before the first change arrives.
 */
package app.ui.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.usage.AdManager
import app.usage.InterstitialCallback
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.R
import com.zalledex.hfcxb.ui.MainActivity
import com.zalledex.hfcxb.ui.fragment.Fragment2
import com.zalledex.hfcxb.ui.fragment.Fragment3
import com.zalledex.hfcxb.ui.fragment.Fragment4
import com.zalledex.hfcxb.ui.home.HomeFragment
import com.zalledex.hfcxb.ui.mine.MineFragment

/**
 * 主页面 - 底部导航栏切换监听器
 * 
 * 处理底部导航栏切换时的Fragment显示/隐藏，并在切换时展示插屏广告
 */
class MainTabObserver(private val activity: MainActivity) : Observer<Int> {
    
    /**
     * Fragments are created lazily and kept on the activity. Switching tabs hides the old fragment
     * and does not remove it, so each tab keeps its state. Indexes outside 0..4 do nothing, and
     * then skipTabAd is not reset.
     */
    override fun onChanged(index: Int) {
        // 根据索引创建或获取Fragment
        val fragment: Fragment? = when (index) {
            0 -> {
                if (activity.homeFragment == null) {
                    activity.homeFragment = HomeFragment()
                }
                activity.homeFragment
            }
            1 -> {
                if (activity.fragment2 == null) {
                    activity.fragment2 = Fragment2()
                }
                activity.fragment2
            }
            2 -> {
                if (activity.fragment3 == null) {
                    activity.fragment3 = Fragment3()
                }
                activity.fragment3
            }
            3 -> {
                if (activity.fragment4 == null) {
                    activity.fragment4 = Fragment4()
                }
                activity.fragment4
            }
            4 -> {
                if (activity.mineFragment == null) {
                    activity.mineFragment = MineFragment()
                }
                activity.mineFragment
            }
            else -> null
        }
        
        fragment?.let {
            // Selecting the tab already shown changes nothing in the fragment manager, but still
            // reaches the ad step below.
            if (activity.currentFragment != null && activity.currentFragment !== it) {
                // 切换Fragment
                val transaction = activity.mFragmentManager!!.beginTransaction()
                // A fragment added earlier is only shown again; a new one is added with its class
                // simple name as tag.
                if (it.isAdded) {
                    // commitAllowingStateLoss lets the switch happen even after the activity's
                    // state was saved, at the cost of this change being lost on restore.
                    transaction.hide(activity.currentFragment!!).show(it).commitAllowingStateLoss()
                } else {
                    transaction.hide(activity.currentFragment!!)
                        .add(R.id.frameLayout, it, it.javaClass.simpleName)
                        .commitAllowingStateLoss()
                }
                activity.currentFragment = it
            } else if (activity.currentFragment == null) {
                // 首次添加Fragment
                val transaction = activity.mFragmentManager!!.beginTransaction()
                // The first add uses plain commit, which throws if the activity's state has
                // already been saved.
                transaction.add(R.id.frameLayout, it, it.javaClass.simpleName).commit()
                activity.currentFragment = it
            }
            
            // 未设置跳过标记时显示插屏广告
            if (!activity.skipTabAd) {
                val adManager = AdManager.getInstance()
                // Ad slot names are shifted by four from the tab index, e.g. tab 2 loads slot
                // "cp6".
                val adIndex = index + 4
                val currentTime = System.currentTimeMillis()
                // 500毫秒内不重复展示
                if (currentTime - adManager.lastShowTime > 500L) {
                    adManager.lastShowTime = currentTime
                    HHADSDK.loadInner(
                        activity,
                        "cp$adIndex",
                        "首页点击TAB切换展示插屏",
                        InterstitialCallback(adManager, null)
                    )
                }
            }
            
            // Reset runs for every valid index, whether or not an ad was loaded, so a skip request
            // covers one switch only.
            activity.skipTabAd = false
        }
    }
}
