/*
 * Lets the user pick a query type and submit it, showing an interstitial on entry if the launch
 * intent allows it. The launch intent supplies the starting type and the ad flag. queryType is the
 * state that updateQueryTabs renders, and each click listener is handed this activity.
 */
package com.zalledex.hfcxb.ui

import android.view.View
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.databinding.ActivityQueryBinding
import app.dialog.QueryDialogHolder
import app.ui.callbacks.QuerySelectToggleListener
import app.ui.callbacks.QueryTypeOneClickListener
import app.ui.callbacks.QueryTypeTwoClickListener
import app.ui.callbacks.QueryTypeZeroClickListener
import app.ui.callbacks.QuerySubmitListener
import app.usage.AdManager
import app.usage.QueryApiConfig

class QueryActivity : MvvmActivity<ActivityQueryBinding, BaseViewModel>() {
    private var showAd = true
    var queryType = STATE_DEFAULT
    var queryDialog: QueryDialogHolder? = null

    override fun initView() {

        // A missing extra gives -1 rather than STATE_DEFAULT, and in that case the tabs keep their
        // layout state.
        queryType = intent.getIntExtra("type", -1)
        showAd = intent.getBooleanExtra("showAd", true)

        if (queryType != -1) {
            updateQueryTabs()
        }
        mViewDataBinding!!.llType.setOnClickListener(QuerySelectToggleListener(this))

        // The first two options appear only while HHADSDK.getAllSwitch is on; the third is always
        // visible.
        mViewDataBinding!!.check1.visibility = if (HHADSDK.getAllSwitch(this)) View.VISIBLE else View.GONE
        mViewDataBinding!!.check2.visibility = if (HHADSDK.getAllSwitch(this)) View.VISIBLE else View.GONE

        mViewDataBinding!!.check1.setOnClickListener(QueryTypeZeroClickListener(this))
        mViewDataBinding!!.check2.setOnClickListener(QueryTypeOneClickListener(this))
        mViewDataBinding!!.check3.setOnClickListener(QueryTypeTwoClickListener(this))

        mViewDataBinding!!.btnSubmit.setOnClickListener(QuerySubmitListener(this))
    }

    override fun initData() {
        // Defaults to true when the launch intent has no showAd extra.
        if(showAd) {
            AdManager.getInstance().showInterstitial(this, 9, "已看视频解锁功能插屏", null)
        }
    }

    override fun initViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_query
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    /**
     * A queryType in 0..2 selects exactly one option; any other value selects none.
     */
    fun updateQueryTabs() {
        mViewDataBinding!!.check1.isSelected = queryType == 0
        mViewDataBinding!!.check2.isSelected = queryType == 1
        mViewDataBinding!!.check3.isSelected = queryType == 2

        // getOrNull stops an out-of-range index such as 5 or -1 from throwing and falls back to a
        // fixed label.
        mViewDataBinding!!.tvType.text = QueryApiConfig.typeLabels.getOrNull(queryType) ?: "中国移动"

        mViewDataBinding!!.llSelect.visibility = View.GONE
        val isShowing = mViewDataBinding!!.llSelect.visibility == View.VISIBLE
        if (isShowing) {
            mViewDataBinding!!.ivArrow.rotation = 180f
        } else {
            mViewDataBinding!!.ivArrow.rotation = 0f
        }
    }

    companion object {
        const val STATE_DEFAULT: Int = 0
    }
}
