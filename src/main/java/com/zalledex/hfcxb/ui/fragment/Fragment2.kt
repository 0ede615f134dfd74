/*
 * Shows mobile data totals and a per-app traffic list that needs usage access. initView fills the
 * fixed figures and sets up the list and its empty view. onResume checks access and starts
 * loadRecords only when access is granted and the list is still empty. loadRecords runs
 * SortedRecordsTask on a new thread and passes its result to the adapter and the total text, and
 * the inner AppCollectAdapter draws each row.
 */
package com.zalledex.hfcxb.ui.fragment

import android.annotation.SuppressLint
import android.net.TrafficStats
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.databinding.Fragment2Binding
import com.zalledex.hfcxb.ui.MainActivity
import app.ui.listeners.RefreshClickListener
import app.ui.listeners.UsageAccessSettingsClickListener
import app.usage.SortedRecordsTask
import app.usage.UsageAccessChecker
import app.usage.AppTraffic
import app.common.base.utils.DimenUtils
import app.common.base.utils.TextFormatUtil
import java.util.Calendar
import kotlin.concurrent.thread

class Fragment2 : MvvmFragment<Fragment2Binding, BaseViewModel>() {

    /**
     * Null until initView creates it, so loadRecords and onResume reach it through safe calls.
     */
    var adapter: AppCollectAdapter? = null
    var hasPermission = false
    /**
     * Assigned in initView. onResume reads it, so initView must run first or the lateinit access
     * throws.
     */
    private lateinit var mEmptyText: TextView

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        // TrafficStats counts mobile bytes since the device booted, so this is received plus sent
        // bytes since then, not a monthly figure.
        mViewDataBinding.mFirstText.text = TextFormatUtil.formatBytes(TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes())
        val now = Calendar.getInstance()
        // Days left after today: in a 31-day month on day 10, this is 31 - 10 = 21.
        mViewDataBinding.mThirdText.text = "${now.getActualMaximum(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH)}天"
        mViewDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = AppCollectAdapter()
        val emptyView = View.inflate(
            requireActivity(),
            R.layout.huanjiandan_list_empty,
            null
        )
        mEmptyText = emptyView.findViewById(R.id.mEmptyText)
        mEmptyText.setOnClickListener(UsageAccessSettingsClickListener(this))

        // The adapter shows this view whenever its list is empty, which includes the time before
        // the first load finishes.
        adapter!!.setEmptyView(emptyView)
        mViewDataBinding.mRecyclerView.adapter = adapter
        mViewDataBinding.mTitleText.setOnClickListener(RefreshClickListener(this))
    }

    override fun initData() {

    }

    override fun getSpanCount() = 1

    override fun getLayoutId() = R.layout.huanjiandan_fragment_2

    override fun createViewModel(): BaseViewModel = provideViewModel(BaseViewModel::class.java)

    /**
     * Runs SortedRecordsTask on a new thread. The callback stores the list in
     * MainActivity.todayTraffic, fills the adapter, shows the grand total and hides the loading
     * indicator.
     */
    fun loadRecords() {
        hasPermission = true
        showLoading(true)
        thread(block = SortedRecordsTask(true) { records ->
            MainActivity.todayTraffic = records
            adapter?.setList(records)
            // Sums sent plus received bytes over the stored list, and a null list gives 0.
            mViewDataBinding.mSecondText.text = TextFormatUtil.formatBytes(
                MainActivity.todayTraffic?.sumOf { it.realTxBytes + it.realRxBytes } ?: 0L
            )
            showLoading(false)
        })
    }

    override fun onResume() {
        super.onResume()
        hasPermission = UsageAccessChecker.isGranted(requireActivity())
        // The empty text follows the access state read here, so it changes on return from settings.
        mEmptyText.text = if (hasPermission) "暂无记录" else "点击去设置开启权限展示流量统计"
        // Loading only into an empty list means a return to the fragment does not reload. A load
        // that returned no records is tried again on every resume.
        if (hasPermission && adapter?.data?.isEmpty() == true) {
            loadRecords()
        }
    }

    inner class AppCollectAdapter : BaseQuickAdapter<AppTraffic, BaseViewHolder>(R.layout.huanjiandan_adapter_2_item) {
        override fun convert(holder: BaseViewHolder, item: AppTraffic) {
            val mItemIcon = holder.getView<ImageView>(R.id.mItemIcon)
            // Each icon is cached on disk and clipped to corners with a 6 dp radius before it is
            // shown.
            Glide.with(mItemIcon.context)
                .asDrawable()
                .load(item.appIcon)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .transform(
                    MultiTransformation(
                        RoundedCorners(
                            DimenUtils.dp2px(6)
                        )
                    )
                )
                .into(mItemIcon)
            holder.getView<TextView>(R.id.mItemText1).text = item.appName
            // The row total is that app's sent plus received bytes, in the same format as the
            // header total.
            holder.getView<TextView>(R.id.mItemText2).text =
                TextFormatUtil.formatBytes(item.realTxBytes + item.realRxBytes)
        }
    }
}
