package app.usage

/** Hands the sorted records to the callback on the thread it is posted to. */
class SortedRecordsPost(
    private val callback: (List<MainTabItem>) -> Unit,
    private val records: List<MainTabItem>
) : Runnable {
    override fun run() {
        callback(records)
    }
}
