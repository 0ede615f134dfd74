/*
 * Runs the balance query flow against a local QueryServer on a free port, with the query client's
 * base URL pointed at it. Tests go from the home screen's entry buttons to QueryActivity, submit a
 * phone number and follow the started result activity. They check ad requests, the reward-unlock
 * dialog and the layout when ads are off. Submission waits on the network, so results are awaited
 * by polling for the started activity.
 */
package com.zalledex.hfcxb.query

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.queryserver.QueryServer
import app.usage.AdManager
import app.usage.QueryApiConfig
import com.hhjz.adlib.HHADSDK
import com.sun.net.httpserver.HttpServer
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.MainActivity
import com.zalledex.hfcxb.ui.QueryActivity
import com.zalledex.hfcxb.ui.QueryResultErrorActivity
import com.zalledex.hfcxb.ui.QueryResultSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BalanceQueryTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Ads are on by default and reward ads off; tests flip these before opening home.
        HHADSDK.allSwitch = true
        HHADSDK.rewardAdSwitch = false
        HHADSDK.requested.clear()
        AdManager.getInstance().lastShowTime = 0
        // Port 0 lets the server pick a free port, which is read back for baseUrl.
        server = QueryServer.start(0)
        QueryApiConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> launch(c: Class<T>, i: Intent): T =
        Robolectric.buildActivity(c, i).setup().get().also { idle() }

    /**
     * Home is destroyed even when the block's assertions fail, so no live MainActivity outlasts
     * the test.
     */
    private fun home(block: (MainActivity) -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        try { block(controller.get()) } finally { controller.destroy() }
    }

    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }

    /**
     * Waits up to about 5 s, 100 times 50 ms, for the reply to start a result page; returns null
     * if none starts.
     */
    private fun submit(a: QueryActivity, phone: String): Intent? {
        a.findViewById<EditText>(R.id.etPhone).setText(phone)
        click(a, R.id.btnSubmit)
        repeat(100) {
            idle()
            shadowOf(a).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun homeEntryQueriesTableNumberToSuccessPage() {
        home { main ->
            click(main, R.id.btn_type2)
            val intent = shadowOf(main).nextStartedActivity
            // The type2 button passes type 2 in the intent.
            assertEquals(2, intent.getIntExtra("type", -1))
            val query = launch(QueryActivity::class.java, intent)
            // With ads on, opening the query page asks cp9.
            assertTrue(HHADSDK.requested.contains("cp9"))
            val result = submit(query, "18900000003")!!
            // The loading dialog is dismissed once the reply arrives.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            val page = launch(QueryResultSuccessActivity::class.java, result)
            assertEquals("18900000003", text(page, R.id.tvPhone))
            // These values come from the local server's reply for this number.
            assertEquals("¥120.0", text(page, R.id.tvFee))
            assertEquals("中国电信", text(page, R.id.tvNewCarrier))
            assertEquals("中国电信", text(page, R.id.tvOriCarrier))
            assertEquals("上海上海", text(page, R.id.tvLocation))
            click(page, R.id.btnClose)
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun rewardUnlocksATypeOnceThenItOpensDirectly() {
        HHADSDK.rewardAdSwitch = true
        home { main ->
            click(main, R.id.btn_type0)
            val closed = ShadowDialog.getLatestDialog()
            closed.findViewById<View>(R.id.btnClose).performClick()
            assertFalse(closed.isShowing)
            click(main, R.id.btn_type1)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertNull(shadowOf(main).nextStartedActivity)
            // Confirming asks the sp1 reward ad, dismisses the dialog and starts the query with
            // showAd true.
            dialog.findViewById<View>(R.id.btnConfirm).performClick()
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(listOf("sp1"), HHADSDK.requested.filter { it.startsWith("sp") })
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(1, intent.getIntExtra("type", -1))
            assertTrue(intent.getBooleanExtra("showAd", false))
            // Type 1 is now unlocked: no new dialog, a direct start and no second sp1.
            click(main, R.id.btn_type1)
            assertTrue(ShadowDialog.getLatestDialog() === dialog)
            assertEquals(1, shadowOf(main).nextStartedActivity.getIntExtra("type", -1))
            assertEquals(1, HHADSDK.requested.count { it == "sp1" })
        }
    }

    @Test
    fun allSwitchOffLeavesTheTopEntryForType2() {
        HHADSDK.allSwitch = false
        home { main ->
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rechargeQueryEntry).visibility)
            for (g in listOf(R.id.queryGroup0, R.id.queryGroup1, R.id.queryGroup2))
                assertEquals(View.GONE, main.findViewById<View>(g).visibility)
            click(main, R.id.rechargeQueryEntry)
            val query = launch(QueryActivity::class.java, shadowOf(main).nextStartedActivity)
            assertEquals(2, query.queryType)
            assertEquals(View.GONE, query.findViewById<View>(R.id.check1).visibility)
            assertEquals(View.GONE, query.findViewById<View>(R.id.check2).visibility)
        }
    }

    @Test
    fun queryPageTypeListShortPhoneAndErrors() {
        val intent = Intent(RuntimeEnvironment.getApplication(), QueryActivity::class.java)
            .putExtra("type", 0).putExtra("showAd", false)
        val query = launch(QueryActivity::class.java, intent)
        // showAd false suppresses the cp9 request.
        assertTrue(HHADSDK.requested.isEmpty())
        val select = query.findViewById<View>(R.id.llSelect)
        val arrow = query.findViewById<View>(R.id.ivArrow)
        // Tapping the type row toggles the list and turns the arrow 180 degrees, then back to 0 on
        // the second tap.
        click(query, R.id.llType)
        assertEquals(View.VISIBLE, select.visibility)
        assertEquals(180f, arrow.rotation)
        click(query, R.id.llType)
        assertEquals(View.GONE, select.visibility)
        assertEquals(0f, arrow.rotation)
        click(query, R.id.llType)
        // Picking the second option sets the carrier text, closes the list and moves the
        // selection.
        click(query, R.id.check2)
        assertEquals("中国联通", text(query, R.id.tvType))
        assertEquals(View.GONE, select.visibility)
        assertTrue(query.findViewById<View>(R.id.check2).isSelected)
        assertFalse(query.findViewById<View>(R.id.check1).isSelected)

        // Ten digits fail the check: a toast appears and no request is sent.
        query.findViewById<EditText>(R.id.etPhone).setText("1860000000")
        click(query, R.id.btnSubmit)
        assertNull(shadowOf(query).nextStartedActivity)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        // The server answers this number with success and the one ending in 9 with an error.
        assertEquals(QueryResultSuccessActivity::class.java.name, submit(query, "18600000002")!!.component!!.className)
        val error = submit(query, "18600000009")!!
        assertEquals(QueryResultErrorActivity::class.java.name, error.component!!.className)
        // With the server stopped, a number that succeeded before also leads to the error page.
        server.stop(0)
        assertEquals(QueryResultErrorActivity::class.java.name, submit(query, "18600000002")!!.component!!.className)
        val page = launch(QueryResultErrorActivity::class.java, error)
        // Tapping the error text closes the error page.
        click(page, R.id.mErrorText)
        assertTrue(page.isFinishing)
    }
}
