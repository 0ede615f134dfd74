/*
 * Orders traffic records by received plus sent bytes, largest first, by comparing the right total
 * before the left.
 */
package app.usage

import java.util.Comparator

class TotalsComparator : Comparator<AppTraffic> {
    override fun compare(left: AppTraffic, right: AppTraffic): Int {
        val rightTotal = right.realRxBytes + right.realTxBytes
        val leftTotal = left.realRxBytes + left.realTxBytes
        return compareValues(rightTotal, leftTotal)
    }

}
