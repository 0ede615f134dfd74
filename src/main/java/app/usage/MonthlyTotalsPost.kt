package app.usage

/** Hands the daily totals to the callback on the thread it is posted to. */
class MonthlyTotalsPost(
    private val callback: (Map<String, Long>) -> Unit,
    private val totals: Map<String, Long>
) : Runnable {
    override fun run() {
        callback(totals)
    }
}
