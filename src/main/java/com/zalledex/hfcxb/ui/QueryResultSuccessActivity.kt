/*
 * Displays a successful query result passed in the launch intent under the key "result". The
 * screen is then stamped with the device's current time, not any time from the response.
 */
package com.zalledex.hfcxb.ui

import android.annotation.SuppressLint
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.QueryResponseData
import com.zalledex.hfcxb.databinding.ActivityQueryResultSuccessBinding
import java.text.SimpleDateFormat
import java.util.Date
import app.ui.callbacks.QueryResultSuccessCloseListener

class QueryResultSuccessActivity : MvvmActivity<ActivityQueryResultSuccessBinding, BaseViewModel>() {
    private var queryResult: QueryResponseData? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // If the extra is missing, queryResult stays null and the fields below show empty text or
        // the word null.
        queryResult = intent.getParcelableExtra("result")

        mViewDataBinding!!.tvPhone.text = queryResult?.phone

        // A null fee is still appended as the word null, giving ¥null.
        mViewDataBinding!!.tvFee.text = StringBuilder().append('¥').append(queryResult?.curFee).toString()
        mViewDataBinding!!.tvNewCarrier.text = queryResult?.new_carrier
        mViewDataBinding!!.tvOriCarrier.text = queryResult?.ori_carrier
        // Province and city are joined with no separator, so A and B give AB.
        mViewDataBinding!!.tvLocation.text = queryResult?.prov.toString() + queryResult?.city
        val curDate = Date(System.currentTimeMillis())
        // The pattern gives year/month/day hour:minute in the default locale and time zone.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val curTime = formatter.format(curDate)
        mViewDataBinding!!.tvUpdateTime.text = "数据更新于：$curTime"
        mViewDataBinding!!.btnClose.setOnClickListener(QueryResultSuccessCloseListener(this))
    }

    override fun initData() {

    }

    override fun initViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_query_result_success
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    companion object {
        const val STATE_DEFAULT: Int = 0
    }
}
