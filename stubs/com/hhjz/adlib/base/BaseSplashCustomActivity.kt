// Stand-in for the ad SDK's splash screen com.hhjz.adlib (not served here): it shows the layout with
// no ad and hands on to goToMainActivity(). A hot launch is one started with the extra "hotLaunch";
// "adMaxCount" is the number of splash ads allowed for it.
package com.hhjz.adlib.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

abstract class BaseSplashCustomActivity : FragmentActivity() {
    var hotLaunch = false
    var adMaxCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hotLaunch = intent.getBooleanExtra("hotLaunch", false)
        adMaxCount = intent.getIntExtra("adMaxCount", 0)
        setContentView(getLayoutId())
        findViewById<View>(getProgressBarId())?.visibility = View.GONE
        goToMainActivity()
    }

    open fun goToMainActivity() {
        goHome()
    }

    open fun goHome() {}

    abstract fun getLayoutId(): Int
    abstract fun getFrameLayoutId(): Int
    abstract fun getProgressBarId(): Int
}
