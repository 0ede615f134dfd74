/*
 * Splash screen that routes after the ad flow: goHome sends users without the stored agree flag to
 * the guide and others to the main screen, then finishes.
 */
package com.zalledex.hfcxb.ui

import android.content.Context
import android.content.Intent

import com.hhjz.adlib.base.BaseSplashCustomActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.HotSetUpToFront

import org.greenrobot.eventbus.EventBus

class HomeSplashActivity : BaseSplashCustomActivity() {

    override fun goToMainActivity() {
        // On a hot launch with adMaxCount at most 1, posts an empty HotSetUpToFront event before
        // the base navigation.
        if (hotLaunch && adMaxCount <= 1) {
            EventBus.getDefault().post(HotSetUpToFront())
        }
        super.goToMainActivity()
    }

    override fun getLayoutId() = R.layout.activity_home_splash

    override fun getFrameLayoutId(): Int = com.jz.fxq.R.id.splash_container

    override fun getProgressBarId(): Int = com.hhjz.adlib.R.id.progressBar

    override fun goHome() {
        super.goHome()
        // Reads the flag GuideActivity writes; false when absent, as on first launch.
        val sm = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        val agree = sm.getBoolean("agree", false)
        if (!agree) {
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
