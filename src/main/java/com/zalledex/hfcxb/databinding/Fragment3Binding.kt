/*
 * Holds texts for the 7-day and 30-day views, a permission button, one LineChart per range and two
 * more texts. All are found once by id in bind on the root, and a missing id throws there.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.github.mikephil.charting.charts.LineChart
import com.zalledex.hfcxb.R

class Fragment3Binding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val tv7Days: TextView = root.findViewById(R.id.tv7Days)
    @JvmField val tv30Days: TextView = root.findViewById(R.id.tv30Days)
    @JvmField val btnPermission: Button = root.findViewById(R.id.btnPermission)
    @JvmField val lineChart7: LineChart = root.findViewById(R.id.lineChart7)
    @JvmField val lineChart30: LineChart = root.findViewById(R.id.lineChart30)
    @JvmField val monthDayTxt: TextView = root.findViewById(R.id.monthDayTxt)
    @JvmField val todayUseTxt: TextView = root.findViewById(R.id.todayUseTxt)

    companion object {
        @JvmStatic
        fun bind(view: View): Fragment3Binding = Fragment3Binding(view)
    }
}
