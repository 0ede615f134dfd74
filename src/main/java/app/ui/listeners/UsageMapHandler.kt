/*
 * Stores per-date traffic totals on Fragment3 and redraws its charts. If any totals exist, it
 * writes a month-end forecast and a suggested daily usage, both derived from their average, into
 * two highlighted labels. The loading indicator is switched off in every case.
 */
package app.ui.listeners

import android.text.SpannableStringBuilder
import app.common.base.utils.DimenUtils
import app.common.base.utils.TextFormatUtil
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.fragment.Fragment3
import java.util.Calendar

/**
 * 流量统计回调，处理流量使用统计数据。
 * 刷新图表后，计算并显示流量使用预测信息（月末预计使用和今日建议使用）。
 */
class UsageMapHandler(
    private val fragment: Fragment3
) : (Map<String, Long>) -> Unit {
    override fun invoke(usage: Map<String, Long>) {
        fragment.trafficByDate = usage
        fragment.refreshCharts()
        val trafficByDate = fragment.trafficByDate
        if (!trafficByDate.isNullOrEmpty()) {
            // The mean is truncated to a Long: values 100, 200 and 250 give 183.
            val avg = trafficByDate.values.average().toLong()
            val totalDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
            // The forecast is the average times the days in the current month, e.g. 183 × 30 =
            // 5490.
            val monthTraffic = avg * totalDays
            val monthText = TextFormatUtil.formatBytes(monthTraffic)
            val todayText = TextFormatUtil.formatBytes(avg)
            fragment.mViewDataBinding.monthDayTxt.text = TextFormatUtil.highlightText(
                SpannableStringBuilder("月末预计使用：$monthText"),
                monthText,
                DimenUtils.getColor(R.color.month_forecast_color, fragment.requireActivity())
            )
            fragment.mViewDataBinding.todayUseTxt.text = TextFormatUtil.highlightText(
                SpannableStringBuilder("今日建议使用：$todayText"),
                todayText,
                DimenUtils.getColor(R.color.today_suggest_color, fragment.requireActivity())
            )
        }
        fragment.showLoading(false)
    }
}
