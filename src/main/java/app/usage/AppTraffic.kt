package app.usage

import android.graphics.drawable.Drawable

/** One app's mobile traffic in a time window. */
class AppTraffic(
    val uid: Int,
    val appName: String,
    val appIcon: Drawable?,
    val realRxBytes: Long,
    val realTxBytes: Long
)
