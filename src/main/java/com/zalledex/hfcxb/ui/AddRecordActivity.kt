/*
 * Screen for creating or editing a recharge record. initView reads an optional record from the
 * Intent extra, fills the form from it, and hands time picking and saving to click listeners that
 * receive this activity. record and isNewRecord are public and set before those listeners are
 * attached.
 */
package com.zalledex.hfcxb.ui

import android.annotation.SuppressLint

import app.ui.callbacks.AddRecordSaveListener
import app.ui.callbacks.AddRecordTimePickerListener

import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.RechargeRecordItem
import com.zalledex.hfcxb.databinding.ActivityAddRecordBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddRecordActivity : MvvmActivity<ActivityAddRecordBinding, BaseViewModel>() {
    var record: RechargeRecordItem? = null
    var isNewRecord: Boolean = true

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun initView() {
        record = intent.getParcelableExtra<RechargeRecordItem>("record")
        // A missing extra means add mode; a passed record means edit mode.
        isNewRecord = record == null
        // Today's date in yyyy-MM-dd is the default, overwritten by the record's time when
        // editing.
        mViewDataBinding.tvTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        record?.let {
            mViewDataBinding.etPhone.setText(it.phone)
            // Shows the amount with two decimals in the default locale, e.g. 12.5 becomes 12.50.
            mViewDataBinding.etMoney.setText(String.format("%.2f", it.money))
            mViewDataBinding.tvTime.text = it.time
            mViewDataBinding.etRemark.setText(it.remark)
        }

        mViewDataBinding.layoutTime.setOnClickListener(AddRecordTimePickerListener(this))
        mViewDataBinding.btnSave.setOnClickListener(AddRecordSaveListener(this))
    }

    override fun getBindingVariable(): Int = 1

    override fun initViewModel(): BaseViewModel = provideViewModel(BaseViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_add_record

    override fun initData() {}
}
