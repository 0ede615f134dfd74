/*
 * Labels chart values from Fragment3's entries7.
 */
package app.ui.listeners

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zalledex.hfcxb.ui.fragment.Fragment3

/**
 * 图表标签格式化器，用于图表上的标签格式化。
 * 从图表数据项中获取标签，如果找不到则使用数值本身。
 */
class SevenDayLabelFormatter(
    private val fragment: Fragment3
) : ValueFormatter() {
    /**
     * Looks up the value truncated toward zero, so 2.7 is looked up as 2.0; missing or non-String
     * data yields the untruncated text "2.7".
     */
    override fun getFormattedValue(value: Float): String =
        fragment.entries7[value.toInt().toFloat()]?.data as? String ?: value.toString()
}
