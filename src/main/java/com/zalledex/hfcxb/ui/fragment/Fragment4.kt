/*
 * Lists recharge records from RechargeRecordStore along with their money total, and keeps both in
 * step with the store. initView fills the list once and then registers a listener for later store
 * changes. onDestroyView removes that same listener instance before the view is torn down.
 */
package com.zalledex.hfcxb.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.databinding.Fragment4Binding
import com.zalledex.hfcxb.ui.home.HomeFragment
import app.ui.listeners.AddRecordClickListener
import app.usage.AdManager
import app.usage.RechargeRecordStore

class Fragment4 : MvvmFragment<Fragment4Binding, BaseViewModel>() {

    var adapter: HomeFragment.RechargeRecordAdapter? = null
    /**
     * Holds the exact lambda that was added to the store, so onDestroyView can remove that same
     * instance.
     */
    private var storeListener: (() -> Unit?)? = null

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        // Adds up the money of every record and appends the currency suffix. The store listener
        // repeats this computation after each change.
        mViewDataBinding.mTotalText.text = "${RechargeRecordStore.records.sumOf { it.money }}元"
        mViewDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = HomeFragment.RechargeRecordAdapter()
        val emptyView = View.inflate(
            requireActivity(),
            R.layout.huanjiandan_list_empty,
            null
        )
        // The empty view fills the list in both directions.
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter!!.setEmptyView(emptyView)
        mViewDataBinding.mRecyclerView.adapter = adapter
        // Runs on each store change. It refreshes the list and the total, then shows an
        // interstitial. onDestroyView removes it.
        storeListener = {
            adapter?.setList(RechargeRecordStore.records)
            mViewDataBinding.mTotalText.text = "${RechargeRecordStore.records.sumOf { it.money }}元"
            AdManager.getInstance().showInterstitial(
                requireActivity(), 11,
                "保存充值记录插屏", null
            )
        }
        RechargeRecordStore.listeners.add(storeListener!!)
        // The listener covers only later store changes, so the records already present are loaded
        // here.
        adapter?.setList(RechargeRecordStore.records)
        mViewDataBinding.mAddButton.setOnClickListener(AddRecordClickListener)
    }

    override fun onDestroyView() {
        // Removing the listener first stops the store from calling into this fragment's binding
        // and activity after its view is gone.
        storeListener?.let { RechargeRecordStore.listeners.remove(it) }
        super.onDestroyView()
    }

    override fun initData() {

    }

    override fun getSpanCount() = 1

    override fun getLayoutId() = R.layout.huanjiandan_fragment_4

    override fun createViewModel(): BaseViewModel = provideViewModel(BaseViewModel::class.java)

}
