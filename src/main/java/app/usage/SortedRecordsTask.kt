package app.usage

import app.base.thread.MainHandlerProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SortedRecordsTask(
    val includeHidden: Boolean,
    val callback: (List<AppTraffic>) -> Unit
) : () -> Unit {
    /**
     * Sorts today's records by combined bytes, largest first, and delivers them on the main
     * handler.
     */
    override fun invoke() {
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + " 23:59:59"
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val endTs = formatter.parse(todayStr)!!.time
        // 24 * 60 * 60 * 1000 = 86,400,000 fits in Int, so the Int product does not overflow
        // before it is subtracted from a Long.
        val startTs = endTs - 24 * 60 * 60 * 1000
        val list = UsageAccess.records.query(startTs, endTs, includeHidden)
        // Largest total first
        val sorted = list.sortedWith(TotalsComparator())
        MainHandlerProvider.mainHandler().post(SortedRecordsPost(callback, sorted))
    }

}
