/*
 * Plots daily traffic as line charts for a 7-day and a 30-day range, showing one at a time.
 * onResume fetches the monthly totals on a new thread once usage access is granted and
 * trafficByDate is still null. refreshCharts turns trafficByDate into chart entries once, caches
 * them in entries30 and entries7, and draws the range that rangeDays selects. drawChart either
 * reuses the chart's existing data set or creates one, then scrolls to the newest point.
 */
package com.zalledex.hfcxb.ui.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.databinding.Fragment3Binding
import app.ui.listeners.Fragment3UsageAccessClickListener
import app.ui.listeners.SevenDayLabelFormatter
import app.ui.listeners.SevenDayRangeClickListener
import app.ui.listeners.ThirtyDayLabelFormatter
import app.ui.listeners.ThirtyDayRangeClickListener
import app.ui.listeners.UsageMapHandler
import app.usage.MonthlyTotalsTask
import app.usage.UsageAccessChecker
import app.common.base.utils.DimenUtils
import kotlin.concurrent.thread

class Fragment3 : MvvmFragment<Fragment3Binding, BaseViewModel>() {

    /**
     * Stays null until the monthly totals arrive. onResume treats a non-null value as already
     * loaded, and refreshCharts draws nothing while it is null or empty.
     */
    var trafficByDate: Map<String, Long>? = null
    /**
     * Only 7 and 30 select a chart. refreshCharts derives the tab state, the visible chart and the
     * drawn data from this value.
     */
    var rangeDays = 7
    /**
     * Keyed by x index. mutableMapOf keeps insertion order, so values come out sorted by x when
     * they are drawn.
     */
    val entries30 = mutableMapOf<Float, Entry>()
    /**
     * Holds the last seven entries of entries30, copied and renumbered from x = 0.
     */
    val entries7 = mutableMapOf<Float, Entry>()

    override fun initView(view: View?) {
        mViewDataBinding.tv7Days.setOnClickListener(SevenDayRangeClickListener(this))
        mViewDataBinding.tv30Days.setOnClickListener(ThirtyDayRangeClickListener(this))
        mViewDataBinding.btnPermission.setOnClickListener(Fragment3UsageAccessClickListener(this))

        // ===== 7天折线（第一张图）=====
        mViewDataBinding.lineChart7.setNoDataText("暂无记录")
        mViewDataBinding.lineChart7.setNoDataTextColor(DimenUtils.getColor(R.color.chart_no_data_text_color, requireActivity()))

        mViewDataBinding.lineChart7.axisRight.isEnabled = false
        mViewDataBinding.lineChart7.axisLeft.isEnabled = false
        // Both charts leave only horizontal dragging on, with scaling off on both axes.
        mViewDataBinding.lineChart7.isScaleXEnabled = false
        mViewDataBinding.lineChart7.isScaleYEnabled = false
        mViewDataBinding.lineChart7.isDragXEnabled = true
        mViewDataBinding.lineChart7.isDragYEnabled = false
        mViewDataBinding.lineChart7.description.isEnabled = false

        mViewDataBinding.lineChart7.xAxis.apply {
            setDrawGridLines(false)
            r = false
            D = false
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 12f
            textColor = DimenUtils.getColor(R.color.chart_no_data_text_color, requireActivity())
            valueFormatter = SevenDayLabelFormatter(this@Fragment3)
            // Granularity 1 keeps axis labels on whole x values, which matches the integer indexes
            // given to the entries.
            granularity = 1f
            isGranularityEnabled = true
        }

        // ===== 30天折线（第二张图）=====
        mViewDataBinding.lineChart30.setNoDataText("暂无记录")
        mViewDataBinding.lineChart30.setNoDataTextColor(DimenUtils.getColor(R.color.chart_no_data_text_color, requireActivity()))

        mViewDataBinding.lineChart30.axisRight.isEnabled = false
        mViewDataBinding.lineChart30.axisLeft.isEnabled = false
        mViewDataBinding.lineChart30.isScaleXEnabled = false
        mViewDataBinding.lineChart30.isScaleYEnabled = false
        mViewDataBinding.lineChart30.isDragXEnabled = true
        mViewDataBinding.lineChart30.isDragYEnabled = false
        mViewDataBinding.lineChart30.description.isEnabled = false
        // With a minimum X scale of 5, the 30-day chart shows about a fifth of its x range at
        // once, so the user drags to see the rest.
        mViewDataBinding.lineChart30.viewPortHandler.setMinimumScaleX(5f)
        mViewDataBinding.lineChart30.viewPortHandler.setMinimumScaleY(1f)

        mViewDataBinding.lineChart30.xAxis.apply {
            setDrawGridLines(false)
            r = false
            D = false
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 12f
            textColor = DimenUtils.getColor(R.color.chart_no_data_text_color, requireActivity())
            valueFormatter = ThirtyDayLabelFormatter(this@Fragment3)
            granularity = 1f
            isGranularityEnabled = true
        }

        // When trafficByDate is still null, this call only sets the tabs and which chart is
        // visible.
        refreshCharts()
    }

    override fun initData() {

    }

    override fun getSpanCount() = 1

    override fun getLayoutId() = R.layout.huanjiandan_fragment_3

    override fun createViewModel(): BaseViewModel = provideViewModel(BaseViewModel::class.java)

    fun refreshCharts() {
        // tv7Days.isSelected mirrors rangeDays == 7. Later it decides which chart is drawn and
        // which label the data set gets.
        mViewDataBinding.tv7Days.isSelected = (rangeDays == 7)
        mViewDataBinding.tv30Days.isSelected = (rangeDays == 30)
        mViewDataBinding.lineChart7.visibility = if (rangeDays == 7) View.VISIBLE else View.GONE
        mViewDataBinding.lineChart30.visibility = if (rangeDays == 30) View.VISIBLE else View.GONE
        val map = trafficByDate ?: return
        if (map.isEmpty()) return
        // Entries are built only once. A later change to trafficByDate does not rebuild them while
        // entries30 is non-empty.
        if (entries30.isEmpty()) {
            var index = 0
            // Keys are walked in reverse of the map's own order, so the map's last key becomes x =
            // 0 and its first key gets the highest x.
            map.keys.reversed().forEach { key ->
                val mb = map[key]!! / 1024 / 1024
                // Integer division turns bytes into whole megabytes, for example 1,572,864 / 1024
                // / 1024 = 1. The date key is stored as the entry's data.
                entries30[index.toFloat()] = Entry(index.toFloat(), mb.toFloat(), key)
                index++
            }
            // With 30 entries at x 0..29, the ones at 23..29 are copied to x 0..6, and all entries
            // are taken when there are fewer than seven. Copying leaves the x values in entries30
            // unchanged.
            entries30.values.toList().takeLast(7).forEachIndexed { i, e ->
                entries7[i.toFloat()] = e.copy().apply { x = i.toFloat() }
            }
        }
        if (mViewDataBinding.tv7Days.isSelected) {
            drawChart(mViewDataBinding.lineChart7, entries7.values.toList())
        } else {
            drawChart(mViewDataBinding.lineChart30, entries30.values.toList())
        }
    }

    fun drawChart(chart: LineChart, values: List<Entry>) {
        // An existing first data set is updated in place and keeps its styling. Both the data and
        // the chart are then told about the change so the chart redraws with the new values.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            (chart.data.getDataSetByIndex(0) as LineDataSet).apply {
                this.label = if (mViewDataBinding.tv7Days.isSelected) "7天" else "30天"
                this.values = values
            }
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            // The first draw builds a single-colour linear data set with highlighting turned off
            // and a drawable fill under the line.
            LineDataSet(values, if (mViewDataBinding.tv7Days.isSelected) "7天" else "30天").apply {
                val color = Color.parseColor("#01A7F0")
                if (colors == null) {
                    colors = ArrayList()
                }
                colors!!.clear()
                colors!!.add(color)
                mode = LineDataSet.Mode.LINEAR
                J = true
                j = true
                isHighlightEnabled = false
                setDrawFilled(true)
                fillDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ad_chart_view_background)!!
            }.let {
                chart.data = LineData(it)
                chart.invalidate()
            }
        }
        // Scrolls so the newest point is in view. last() throws on an empty list, and
        // refreshCharts avoids this by returning early on an empty map.
        chart.moveViewToX(values.last().x)
    }

    override fun onResume() {
        super.onResume()

        // The permission button is shown only while usage access is missing.
        mViewDataBinding.btnPermission.visibility = if (UsageAccessChecker.isGranted(requireActivity())) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 权限已开启且尚未加载时才拉取月度数据
        if (mViewDataBinding.btnPermission.visibility == View.VISIBLE || trafficByDate != null) return
        // The task's result goes to UsageMapHandler together with this fragment.
        showLoading(true)
        thread(block = MonthlyTotalsTask(false, UsageMapHandler(this)))
    }

}
