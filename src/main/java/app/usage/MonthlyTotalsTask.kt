package app.usage

import app.base.thread.MainHandlerProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Builds per-day usage totals for the 30 days ending today and hands them to callback through the
 * main handler.
 */
class MonthlyTotalsTask(
    val includeHidden: Boolean,
    val callback: (Map<String, Long>) -> Unit
) : () -> Unit {
    /**
     * Each entry is keyed "MM-dd" and holds the sum of received and sent bytes over that day's
     * records. Today comes first, then each earlier day.
     */
    override fun invoke() {
        // LinkedHashMap to preserve order
        val map = LinkedHashMap<String, Long>()

        // Today's end of day in epoch ms
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + " 23:59:59"
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Appending 23:59:59 to today's date and parsing it back gives the last second of today.
        val todayEnd = formatter.parse(todayStr)!!.time
        // 24L forces Long arithmetic. Each window is 86,400,000 ms wide and ends at 23:59:59 of
        // its day.
        var startTs = todayEnd - 24L * 60 * 60 * 1000 // start 1 day before end

        // Compute records for today and previous 29 days (30 days total)
        // First: today only
        var endTs = todayEnd
        var dayRecords = UsageAccess.records.query(startTs, endTs, includeHidden)
        var totalToday = 0L
        for (rec in dayRecords) totalToday += rec.realRxBytes + rec.realTxBytes
        // The label comes from endTs, so it names the day whose last second closes the window.
        val dayLabelToday = SimpleDateFormat("MM-dd").format(Date(endTs))
        map[dayLabelToday] = totalToday

        // Move back day by day
        for (i in 0 until 29) {
            // Both bounds move back together, so every window keeps the same 24 h width.
            startTs -= 24L * 60 * 60 * 1000
            endTs -= 24L * 60 * 60 * 1000
            dayRecords = UsageAccess.records.query(startTs, endTs, includeHidden)
            var total = 0L
            for (rec in dayRecords) total += rec.realRxBytes + rec.realTxBytes
            val dayLabel = SimpleDateFormat("MM-dd").format(Date(endTs))
            map[dayLabel] = total
        }
        // The map holds 30 entries, newest first, because a LinkedHashMap keeps insertion order.
        MainHandlerProvider.mainHandler().post(MonthlyTotalsPost(callback, map))
    }

}
