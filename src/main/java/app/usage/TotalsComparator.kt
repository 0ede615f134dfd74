package app.usage

import java.util.Comparator

class TotalsComparator : Comparator<MainTabItem> {
    override fun compare(left: MainTabItem, right: MainTabItem): Int {
        val bTotal = right.realRxBytes + right.realTxBytes
        val aTotal = left.realRxBytes + left.realTxBytes
        // The arguments are swapped so larger totals sort first. Equal totals return 0, and the
        // stable sortedWith keeps their query order.
        return compareValues(bTotal, aTotal)
    }

}
