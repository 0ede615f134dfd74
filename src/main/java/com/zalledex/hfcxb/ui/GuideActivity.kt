/*
 * Three-page onboarding pager. Tapping a page either advances the pager or, on the last page,
 * stores the agree flag and leaves for the splash or main screen depending on the ad SDK switch.
 */
package com.zalledex.hfcxb.ui

import android.content.Context
import android.content.Intent

import androidx.viewpager2.widget.ViewPager2

import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.adapter.GuideAdapter
import com.zalledex.hfcxb.bean.GuideBean
import com.zalledex.hfcxb.databinding.ActivityGuideBinding

class GuideActivity : MvvmActivity<ActivityGuideBinding, GuideViewModel>() {
    /**
     * Filled once in initView with the three page drawables, in display order.
     */
    val guideBeans = ArrayList<GuideBean>()
    override fun getBindingVariable(): Int = 2

    override fun initViewModel(): GuideViewModel = provideViewModel(GuideViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initData() {}

    override fun initView() {
        guideBeans.add(GuideBean(R.drawable.guide_page_1))
        guideBeans.add(GuideBean(R.drawable.guide_page_2))
        guideBeans.add(GuideBean(R.drawable.guide_page_3))

        mViewDataBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mViewDataBinding.viewPager.adapter = GuideAdapter(this, guideBeans).apply {
            onItemClick = {
                if (it == 2) {
                    // Same preferences file and key that HomeSplashActivity.goHome reads to skip
                    // this guide.
                    val sm = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()//获取编辑器
                    sm.putBoolean("agree",true)
                    // commit writes synchronously, so the flag is stored before finish runs.
                    sm.commit()//提交修改
                    if (HHADSDK.getAllSwitch(this@GuideActivity)) {
                        startActivity(Intent(this@GuideActivity, HomeSplashActivity::class.java))
                    } else {
                        startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                    }
                    // Finishing removes the guide from the back stack.
                    finish()
                } else {
                    mViewDataBinding.viewPager.currentItem = mViewDataBinding.viewPager.currentItem + 1
                }
            }
        }
    }

    companion object {
        const val START_PAGE = 0
    }
}
