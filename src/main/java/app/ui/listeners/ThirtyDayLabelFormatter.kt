package app.ui.listeners

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zalledex.hfcxb.ui.fragment.Fragment3

/**
 * 图表标签格式化器，用于图表上的标签格式化。
 * 从图表数据项中获取标签，如果找不到则使用数值本身。
 */
class ThirtyDayLabelFormatter(
    private val fragment: Fragment3
) : ValueFormatter() {
    /**
     * Same lookup as SevenDayLabelFormatter, but against entries30.
     */
    override fun getFormattedValue(value: Float): String =
        fragment.entries30[value.toInt().toFloat()]?.data as? String ?: value.toString()
}
