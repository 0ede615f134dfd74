/*
 * Shows a query failure screen whose error text, when tapped, runs a close listener that is handed
 * this activity; no data is loaded.
 */
package com.zalledex.hfcxb.ui

import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.databinding.ActivityQueryResultErrorBinding
import app.ui.callbacks.QueryResultErrorCloseListener

class QueryResultErrorActivity : MvvmActivity<ActivityQueryResultErrorBinding, BaseViewModel>() {
    override fun initView() {
        // The listener is set on the text view itself, so that text is the only control wired
        // here.
        mViewDataBinding!!.mErrorText.setOnClickListener(QueryResultErrorCloseListener(this))
    }

    override fun initData() {

    }

    override fun initViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_query_result_error
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    companion object {
        const val STATE_DEFAULT: Int = 0
    }
}
