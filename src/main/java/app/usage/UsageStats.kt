package app.usage

import android.graphics.drawable.Drawable

typealias MainTabItem = UsageStats.MainTabItem

class UsageStats {
    /** One app's mobile traffic in a time window. */
    class MainTabItem(
        val uid: Int,
        val appName: String,
        val appIcon: Drawable?,
        val realRxBytes: Long,
        val realTxBytes: Long
    )
}
