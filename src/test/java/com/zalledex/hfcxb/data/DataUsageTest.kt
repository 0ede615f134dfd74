/*
 * Tests the mobile data screens against shadowed NetworkStatsManager and NetworkStats, which serve
 * rows from a shared list the test fills. Each test sets the usage-stats app-op, installs fake
 * apps, adds (uid, time, rx, tx) rows, then opens MainActivity on tab 1 (today's per-app list) or
 * tab 2 (daily charts). Loads run off the main thread, so results are awaited by polling with
 * looper idles. A latch can hold queries back so the loading view can be observed.
 */
package com.zalledex.hfcxb.data

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.*
import android.content.pm.*
import android.net.*
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.base.utils.TextFormatUtil
import app.usage.AdManager
import com.hhjz.adlib.HHADSDK
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.MainActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.text.SimpleDateFormat
import java.util.*
import java.util.concurrent.CountDownLatch

/** Mobile buckets (uid, time, rx, tx) set by the test; a query waits while [gate] is shut. */
@Implements(NetworkStatsManager::class)
class ShadowNetStatsManager {
    /**
     * Static, so the test and every shadow instance Robolectric creates share the same rows and
     * latch.
     */
    companion object {
        val buckets = mutableListOf<LongArray>()
        var gate: CountDownLatch? = null
    }

    @Implementation
    fun querySummary(type: Int, subscriber: String?, start: Long, end: Long): NetworkStats {
        check(type == ConnectivityManager.TYPE_MOBILE)
        // Blocks the querying thread while a test holds the latch shut.
        gate?.await()
        val stats = ReflectionHelpers.callConstructor(NetworkStats::class.java, from(Context::class.java, null),
            from(NetworkTemplate::class.java, null), from(Int::class.java, 0), from(Long::class.java, 0L),
            from(Long::class.java, 0L), from(INetworkStatsService::class.java, null))
        // Rows are chosen by time in start..end and copied by filter, so rows added later never
        // reach a query that is already open.
        Shadow.extract<ShadowNetStats>(stats).rows = buckets.filter { it[1] in start..end }.iterator()
        return stats
    }
}

@Implements(NetworkStats::class)
class ShadowNetStats {
    lateinit var rows: Iterator<LongArray>

    @Implementation
    fun __constructor__(c: Context?, t: NetworkTemplate?, f: Int, s: Long, e: Long, x: INetworkStatsService?) {}

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
        // Returns false once the rows are used up, which ends the caller's loop; the row's time is
        // not copied into the bucket.
        val row = (if (rows.hasNext()) rows.next() else return false)
        ReflectionHelpers.setField(bucket, "mUid", row[0].toInt())
        ReflectionHelpers.setField(bucket, "mRxBytes", row[2])
        ReflectionHelpers.setField(bucket, "mTxBytes", row[3])
        return true
    }

    @Implementation
    fun close() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNetStatsManager::class, ShadowNetStats::class])
class DataUsageTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val buckets = ShadowNetStatsManager.buckets
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun reset() {
        // Registers a null proxy as the netstats binder so the NetworkStatsManager service can be
        // obtained.
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService::class.java,
            ReflectionHelpers.createNullProxy(INetworkStatsService::class.java))
        buckets.clear()
        ShadowNetStatsManager.gate = null
        // Clears the recorded ad requests and the last interstitial time so earlier tests neither
        // throttle nor leak into this one.
        HHADSDK.requested.clear()
        AdManager.getInstance().lastShowTime = 0
    }

    @After
    fun end() {
        main?.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        // Polls for about five seconds, 250 times 20 ms, idling the main looper each time so
        // posted results land.
        repeat(250) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /**
     * Noon of the day daysAgo days back, so each row falls inside that day.
     */
    private fun noon(daysAgo: Int) = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    private fun grant(mode: Int = AppOpsManager.MODE_ALLOWED) = shadowOf(ctx.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName, mode)

    /**
     * Installs a package with this uid and label plus a launcher activity, so the app resolves by
     * uid.
     */
    private fun app(uid: Int, pkg: String, label: String) {
        val pm = shadowOf(ctx.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { this.uid = uid; packageName = pkg; nonLocalizedLabel = label }
        })
        pm.setPackagesForUid(uid, pkg)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun open(tab: Int): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return main!!.get().apply { viewModel.tabSelection.value = tab; idle() }
    }

    @Test
    fun todayListsAppsLargestFirstWithTotalAndTitleTapAsksAdAndReloads() {
        // Access starts denied and is granted after open; the pause and resume below make the
        // fragment load.
        grant(AppOpsManager.MODE_IGNORED)
        app(10001, "a.small", "Small")
        app(10002, "b.big", "Big")
        // TrafficStats totals are 1 MB received and 0.5 MB sent, shown as 1.50MB in mFirstText.
        ShadowTrafficStats.setMobileRxBytes(1 shl 20)
        ShadowTrafficStats.setMobileTxBytes(1 shl 19)
        buckets += longArrayOf(10001, noon(0), 1024, 1024)
        buckets += longArrayOf(10002, noon(0), 3072, 0)
        buckets += longArrayOf(10002, noon(0) + 1000, 0, 1024)
        buckets += longArrayOf(10003, noon(0), 100, 0)
        // This row is two days old and stays out of today's totals.
        buckets += longArrayOf(10002, noon(2), 1 shl 20, 0)
        val f = open(1).fragment2!!
        grant()
        main!!.pause().resume()
        // With access granted, the empty view shows the no-records text instead of the settings
        // prompt.
        assertEquals("暂无记录", f.adapter!!.emptyLayout!!.findViewById<TextView>(R.id.mEmptyText).text)
        val row = { i: Int -> f.mViewDataBinding.mRecyclerView.findViewHolderForAdapterPosition(i)!!.itemView }
        val rows = {
            (0 until f.adapter!!.data.size).map {
                "${row(it).findViewById<TextView>(R.id.mItemText1).text} ${row(it).findViewById<TextView>(R.id.mItemText2).text}"
            }
        }
        waitUntil { f.adapter!!.data.isNotEmpty() }
        waitUntil { row(0).findViewById<ImageView>(R.id.mItemIcon).drawable != null }
        // Per uid: Big 3072 + 1024 = 4096 B, Small 1024 + 1024 = 2048 B, and uid 10003 has no
        // package, so it is labelled by uid with 100 B.
        assertEquals(listOf("Big 4.00KB", "Small 2.00KB", "uid 10003 100B"), rows())
        // Total 4096 + 2048 + 100 = 6244 B, and 6244 / 1024 = 6.10KB.
        assertEquals("6.10KB", f.mViewDataBinding.mSecondText.text.toString())
        assertEquals("1.50MB", f.mViewDataBinding.mFirstText.text.toString())
        val now = Calendar.getInstance()
        // Days left in the current month, for example 31 - 10 = 21 on the tenth of a 31-day month.
        assertEquals("${now.getActualMaximum(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH)}天", f.mViewDataBinding.mThirdText.text)

        // Small gains 10240 B and reaches 12288 B = 12.00KB, which makes it the largest.
        buckets += longArrayOf(10001, noon(0), 10240, 0)
        HHADSDK.requested.clear()
        // Tapping the title asks the cp10 interstitial and reloads the list.
        f.mViewDataBinding.mTitleText.performClick()
        assertEquals(listOf("cp10"), HHADSDK.requested)
        waitUntil { f.adapter!!.data[0].appName == "Small" }
        assertEquals("Small 12.00KB", rows()[0])
    }

    @Test
    fun withoutUsageAccessBothTabsOpenTheSettings() {
        grant(AppOpsManager.MODE_IGNORED)
        val a = open(1)
        val f2 = a.fragment2!!
        val empty = f2.adapter!!.emptyLayout!!.findViewById<TextView>(R.id.mEmptyText)
        assertEquals("点击去设置开启权限展示流量统计", empty.text)
        // Without access, tapping the empty text opens the usage access settings.
        empty.performClick()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(a).nextStartedActivity.action)
        f2.mViewDataBinding.mTitleText.performClick()
        assertEquals("cp10", HHADSDK.requested.last())
        assertFalse(f2.hasPermission)

        a.viewModel.tabSelection.value = 2
        idle()
        val f3 = a.fragment3!!
        // The chart tab shows a permission button that opens the same settings, and it draws no
        // chart.
        assertEquals(View.VISIBLE, f3.mViewDataBinding.btnPermission.visibility)
        f3.mViewDataBinding.btnPermission.performClick()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(a).nextStartedActivity.action)
        assertNull(f3.mViewDataBinding.lineChart7.data)
    }

    @Test
    fun chartDrawsSevenOrThirtyDailyTotalsAndForecasts() {
        grant()
        app(10001, "a.small", "Small")
        // Rows for days 0..29 carry (k + 1) MB each; day 3 is missing so that it gives a zero
        // point.
        for (k in 0..29) if (k != 3) buckets += longArrayOf(10001, noon(k), (k + 1L) shl 20, 0)
        // This row today belongs to a uid with no installed app; today's chart point stays 1, not
        // 2.
        buckets += longArrayOf(10003, noon(0), 1 shl 20, 0)
        // The latch holds the query so the loading view can be seen before the data arrives.
        ShadowNetStatsManager.gate = CountDownLatch(1)
        val f = open(2).fragment3!!
        val loading = (f.view as ViewGroup).getChildAt(1)
        assertEquals(View.VISIBLE, loading.visibility)
        ShadowNetStatsManager.gate!!.countDown()
        waitUntil { f.trafficByDate != null }
        assertEquals(View.GONE, loading.visibility)

        val c7 = f.mViewDataBinding.lineChart7
        val c30 = f.mViewDataBinding.lineChart30
        val day = SimpleDateFormat("MM-dd")
        // Values are MB per day, oldest first: days 6..0 give 7, 6, 5, then 0 for the missing day
        // 3, then 3, 2, 1.
        assertEquals(listOf(7f, 6f, 5f, 0f, 3f, 2f, 1f), c7.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(day.format(Date()), c7.xAxis.valueFormatter!!.getFormattedValue(6f))
        assertEquals(day.format(Date(noon(6))), c7.xAxis.valueFormatter!!.getFormattedValue(0f))
        // The thirty-day sum is 1 + ... + 30 - 4 = 461 MB, and the per-day average 461 MB / 30 =
        // 15.37MB is the today suggestion; that average times the month's days is the forecast.
        val avg = (461L shl 20) / 30
        val days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        for ((view, text, color) in listOf(
            Triple(f.mViewDataBinding.monthDayTxt, "月末预计使用：" + TextFormatUtil.formatBytes(avg * days), R.color.month_forecast_color),
            Triple(f.mViewDataBinding.todayUseTxt, "今日建议使用：15.37MB", R.color.today_suggest_color))) {
            assertEquals(text, view.text.toString())
            val span = (view.text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java).single()
            assertEquals(ctx.getColor(color), span.foregroundColor)
            // Both labels are seven characters long, so the colored value span starts at 7.
            assertEquals(7, (view.text as Spanned).getSpanStart(span))
        }

        f.mViewDataBinding.tv30Days.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(c7.visibility, c30.visibility))
        // The thirty days run from 30 MB on day 29 down to 1 MB today, with day 3's value of 4
        // replaced by 0.
        assertEquals((30 downTo 1).map { if (it == 4) 0f else it.toFloat() }, c30.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(day.format(Date(noon(29))), c30.xAxis.valueFormatter!!.getFormattedValue(0f))
        f.mViewDataBinding.tv7Days.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(c7.visibility, c30.visibility))
    }
}
