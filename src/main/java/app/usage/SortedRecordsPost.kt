package app.usage

/** Hands the sorted records to the callback on the thread it is posted to. */
class SortedRecordsPost(
    private val callback: (List<AppTraffic>) -> Unit,
    private val records: List<AppTraffic>
) : Runnable {
    override fun run() {
        callback(records)
    }
}
