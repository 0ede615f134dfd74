/*
 * Builds the home screen, which shows a list of recharge records under a header. The header holds
 * query buttons, a money total and a mobile traffic figure. initView fills the header and the list
 * from RechargeRecordStore.records and registers a listener that refreshes both; onDestroyView
 * removes that listener. Every query button goes through query, which may put a rewarded-ad unlock
 * step before startQuery. startQuery stores a per-type preference flag so later taps of that type
 * skip the ad step, then opens QueryActivity with the type and an ad flag.
 */
package com.zalledex.hfcxb.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.TrafficStats
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.hfcxb.bean.RechargeRecordItem
import com.zalledex.hfcxb.databinding.FragmentHomeBinding
import com.zalledex.hfcxb.ui.QueryActivity
import com.zalledex.hfcxb.R
import app.dialog.UnlockDialogHolder
import app.main.core.ui.callbacks.CombinedEntryClickListener
import app.main.core.ui.callbacks.ItemClickListener
import app.main.core.ui.callbacks.ItemLongClickListener
import app.main.core.ui.callbacks.NetworkEntryClickListener
import app.main.core.ui.callbacks.RewardCallback
import app.usage.AdManager
import app.usage.RechargeRecordStore
import app.usage.RewardAdListener
import app.common.base.utils.DimenUtils
import app.common.base.utils.TextFormatUtil

class HomeFragment : MvvmFragment<FragmentHomeBinding, BaseViewModel>() {

    companion object {
        /**
         * The type that startQuery uses when it is called without a type argument.
         */
        const val defaultType = 0
    }

    var adapter: RechargeRecordAdapter? = null
    var totalText: TextView? = null
    /**
     * Holds the exact lambda added to RechargeRecordStore.listeners, because onDestroyView must
     * pass that same instance to remove it.
     */
    private var changeList: (() -> Unit?)? = null

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        mViewDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = RechargeRecordAdapter()

        // The adapter shows this view when the record list is empty. It is fixed at 300dp tall so
        // the empty state has room under the header.
        val emptyView = View.inflate(requireActivity(), R.layout.layout_list_empty, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(300))
        adapter?.setEmptyView(emptyView)

        // Keeps the header visible while the empty view is showing, so the query buttons stay
        // reachable when there are no records.
        adapter?.headerWithEmptyEnable = true
        adapter?.let {
            val headerView = View.inflate(requireActivity(), R.layout.layout_home_header, null)
            val rechargeQueryEntry = headerView.findViewById<View>(R.id.rechargeQueryEntry)
            // getAllSwitch picks which header layout appears. When it returns true, this entry is
            // hidden and the three query groups are shown; when it returns false, the reverse
            // happens.
            rechargeQueryEntry.visibility = if (HHADSDK.getAllSwitch(requireActivity())) {
                View.GONE
            } else {
                View.VISIBLE
            }
            rechargeQueryEntry.setOnClickListener {
                onClickTop(it)
            }
            val type0 = headerView.findViewById<View>(R.id.btn_type0)
            val type1 = headerView.findViewById<View>(R.id.btn_type1)
            val type2 = headerView.findViewById<View>(R.id.btn_type2)
            val queryGroup0 = headerView.findViewById<Group>(R.id.queryGroup0)
            val queryGroup1 = headerView.findViewById<Group>(R.id.queryGroup1)
            val queryGroup2 = headerView.findViewById<Group>(R.id.queryGroup2)
            queryGroup0.visibility = if (HHADSDK.getAllSwitch(requireActivity())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            queryGroup1.visibility = if (HHADSDK.getAllSwitch(requireActivity())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            queryGroup2.visibility = if (HHADSDK.getAllSwitch(requireActivity())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val combinedEntry = headerView.findViewById<View>(R.id.combinedEntry)
            val networkEntry = headerView.findViewById<View>(R.id.networkEntry)

            totalText = headerView.findViewById(R.id.totalText)
            val flSizeText = headerView.findViewById<TextView>(R.id.flSizeText)
            // Adds up the money of every stored record, not just the three that are listed. For
            // records of 30.0 and 50.0 the text becomes 80.0 followed by the currency unit.
            var sum = 0.0
            totalText?.let { t->
                RechargeRecordStore.records.forEach {
                    sum += it.money
                }
                t.text = sum.toString() + "元"
            }

            // Mobile bytes received plus sent, as counted by TrafficStats since boot. The value is
            // read once when the header is built and is never refreshed.
            val trafficByte = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes()
            flSizeText.text = TextFormatUtil.formatBytes(trafficByte)

            type0.setOnClickListener {
                onClickType0(it)
            }
            type1.setOnClickListener {
                onClickType1(it)
            }
            type2.setOnClickListener {
                onClickType2(it)
            }
            combinedEntry.setOnClickListener(CombinedEntryClickListener(this))
            networkEntry.setOnClickListener(NetworkEntryClickListener(this))
            it.addHeaderView(headerView)
        }

        mViewDataBinding.recyclerView.adapter = adapter
        // Shows only the first three records and recomputes the total the same way as the header
        // setup.
        val changeList = {
            adapter?.setList(RechargeRecordStore.records.take(3))
            totalText?.let {
                var sum = 0.0
                RechargeRecordStore.records.forEach {
                    sum += it.money
                }
                it.text = sum.toString() + "元"
            }
        }
        // The store calls this on each change, so the header total and the list stay in step with
        // RechargeRecordStore.records. onDestroyView removes it.
        this.changeList = changeList
        RechargeRecordStore.listeners.add(changeList)
        // The initial fill, so the list has content before any change reaches the store listener.
        adapter?.setList(RechargeRecordStore.records.take(3))
    }

    /**
     * The top entry opens the same query as type 2, so the two share the showTypeReward2 flag.
     */
    private fun onClickTop(view: View) {
        query(2)
    }

    private fun onClickType0(view: View) {
        query(0)
    }

    private fun onClickType1(view: View) {
        query(1)
    }

    private fun onClickType2(view: View) {
        query(2)
    }

    // A type asks for a rewarded ad until it has been queried once
    private fun query(type: Int) {
        // A per-type flag that stays true until startQuery stores false. For type 1 the key is
        // showTypeReward1; on first use the key is absent, so the default true applies.
        val showTypeReward = TextFormatUtil.getSpValue(requireActivity(), "showTypeReward${type}", true) as Boolean
        if (showTypeReward) {
            if (HHADSDK.getRewardAdSwitch(requireActivity())) {
                // The reward ad loads only after the dialog's action runs, and RewardCallback
                // receives this fragment and the type. The return below keeps the query from
                // opening straight away.
                UnlockDialogHolder(requireActivity()).show {
                    val adManager = AdManager.getInstance()
                    HHADSDK.loadReward(
                        requireActivity(),
                        "sp1",
                        "\u770b\u89c6\u9891\u89e3\u9501\u529f\u80fd",
                        RewardAdListener(adManager, RewardCallback(this, type))
                    )
                }
                return
            }
            // With the reward-ad switch off, the query opens at once. startQuery still clears the
            // flag, so this type never asks for the ad again.
            startQuery(type)
            return
        }
        startQuery(type)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, so the store stops updating the adapter and
        // the header TextView of a destroyed view.
        changeList?.let { RechargeRecordStore.listeners.remove(it) }
        super.onDestroyView()
    }

    override fun createViewModel(): BaseViewModel {
        // Builds a HomeViewModel, although the fragment declares its view model type as the base
        // class.
        return provideViewModel(HomeViewModel::class.java)
    }

    override fun getSpanCount(): Int {
        return 3
    }

    /**
     * Clears the flag before QueryActivity starts, so the next query of this type skips the reward
     * step whatever showAd is.
     */
    fun startQuery(type: Int = defaultType, showAd: Boolean = true) {
        TextFormatUtil.putSpValue(requireActivity(), "showTypeReward${type}", false)
        requireActivity().startActivity(Intent(requireActivity(), QueryActivity::class.java).apply {
            putExtra("type", type)
            putExtra("showAd", showAd)
        })
    }

    /**
     * Binds one record per row. The click and long-click listeners are rebuilt around the current
     * item on every bind, so a recycled row acts on the record it now shows.
     */
    class RechargeRecordAdapter : BaseQuickAdapter<RechargeRecordItem, BaseViewHolder>(R.layout.item_recharge_record) {
        override fun convert(holder: BaseViewHolder, item: RechargeRecordItem) {
            holder.getView<TextView>(R.id.phoneText).text = item.phone
            holder.getView<TextView>(R.id.moneyText).text = "\u00a5" + item.money + "元"
            holder.getView<TextView>(R.id.timeText).text = item.time
            holder.getView<TextView>(R.id.remarkText).text = item.remark

            holder.getView<View>(R.id.root).setOnClickListener(ItemClickListener(item))
            holder.getView<View>(R.id.root).setOnLongClickListener(ItemLongClickListener(item))
        }
    }

}
