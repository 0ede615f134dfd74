/*
 * Sets Fragment3's rangeDays to 7 and then refreshes its charts, in that order.
 */
package app.ui.listeners

import android.view.View
import com.zalledex.hfcxb.ui.fragment.Fragment3

class SevenDayRangeClickListener(private val fragment: Fragment3) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.rangeDays = 7
        fragment.refreshCharts()
    }
}
