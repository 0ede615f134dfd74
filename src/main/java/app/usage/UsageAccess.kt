package app.usage

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import com.zalledex.hfcxb.App

object UsageAccess {
    val records = Records()

    /** Per-app mobile traffic, from NetworkStatsManager (needs usage access). */
    class Records {
        /**
         * Each uid's mobile bytes in [start, end], in the order first seen, with its app's name and
         * icon. Uids without a launchable app are kept only with [includeHidden].
         */
        fun query(start: Long, end: Long, includeHidden: Boolean): List<AppTraffic> {
            val context = App.instance
            val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            val totals = LinkedHashMap<Int, LongArray>()
            val stats = manager.querySummary(ConnectivityManager.TYPE_MOBILE, null, start, end)
            val bucket = NetworkStats.Bucket()
            while (stats.getNextBucket(bucket)) {
                val sum = totals.getOrPut(bucket.uid) { LongArray(2) }
                sum[0] += bucket.rxBytes
                sum[1] += bucket.txBytes
            }
            stats.close()
            val pm = context.packageManager
            return totals.mapNotNull { (uid, sum) ->
                val pkg = pm.getPackagesForUid(uid)?.firstOrNull()
                val launchable = pkg != null && pm.getLaunchIntentForPackage(pkg) != null
                when {
                    launchable -> {
                        val info = pm.getApplicationInfo(pkg!!, 0)
                        AppTraffic(uid, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info), sum[0], sum[1])
                    }
                    includeHidden -> AppTraffic(uid, pkg ?: "uid $uid", pm.defaultActivityIcon, sum[0], sum[1])
                    else -> null
                }
            }
        }
    }
}
