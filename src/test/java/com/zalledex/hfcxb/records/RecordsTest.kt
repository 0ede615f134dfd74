/*
 * Checks the recharge-record flow under Robolectric: records are seeded into the shared store,
 * then MainActivity or the add form is started. The tests compare the header total, both record
 * lists, toasts and the store after init reloads it. Form intents pass through a parcel, and each
 * helper idles the main looper so posted work has run before an assertion. @Before resets only the
 * ad state, and the form test expects the store to start empty.
 */
package com.zalledex.hfcxb.records

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usage.AdManager
import app.usage.RechargeRecordStore as store
import com.dalnomex.tools.widgets.TimePickerDialog
import com.hhjz.adlib.HHADSDK
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.RechargeRecordItem
import com.zalledex.hfcxb.ui.AddRecordActivity
import com.zalledex.hfcxb.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The ad switches are turned off and the recorded requests cleared, so one test's ad calls do
     * not carry into the next.
     */
    @Before
    fun reset() {
        HHADSDK.allSwitch = false
        HHADSDK.rewardAdSwitch = false
        HHADSDK.requested.clear()
        AdManager.getInstance().lastShowTime = 0
    }

    /**
     * Records are added before the activity is built, so it reads them when it is created;
     * main(20.0, 30.5) gives phones 13800000000 and 13800000001, dated 2023-03-10 and 2023-03-11.
     */
    private fun main(vararg money: Double) = money.forEachIndexed { i, m ->
        store.records.add(RechargeRecordItem("1380000000$i", m, "2023-03-1$i", "r$i"))
    }.let { Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() } }

    private fun row(rv: RecyclerView, pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView
    /**
     * Position 0 is the header holding the total, so record rows start at position 1.
     */
    private fun header(m: MainActivity) = row(m.homeFragment!!.mViewDataBinding.recyclerView, 0)

    /** Starts the form from [intent] parcelled, as a real start hands it over. */
    private fun form(intent: Intent): AddRecordActivity {
        val p = Parcel.obtain()
        intent.writeToParcel(p, 0)
        p.setDataPosition(0)
        // Without the record class's loader, the copy could not read a RechargeRecordItem extra
        // back out.
        val copy = Intent.CREATOR.createFromParcel(p).apply { setExtrasClassLoader(RechargeRecordItem::class.java.classLoader) }
        p.recycle()
        return Robolectric.buildActivity(AddRecordActivity::class.java, copy).setup().get()
    }

    private fun AddRecordActivity.save(phone: String, money: String) {
        mViewDataBinding.etPhone.setText(phone)
        mViewDataBinding.etMoney.setText(money)
        mViewDataBinding.btnSave.performClick()
        // Idling after the click lets anything the save posted run before the caller asserts.
        idle()
    }

    private fun AddRecordActivity.picker(): TimePickerDialog {
        mViewDataBinding.layoutTime.performClick()
        // The dialog is shown through the fragment manager, so the looper must run before its tag
        // can be found.
        idle()
        return supportFragmentManager.findFragmentByTag("TimePickerDialog") as TimePickerDialog
    }

    @Test
    fun addedRecordReachesHomeListRecordsTabAndRestartedStore() {
        val c = main(1.0, 2.0, 3.0)
        val m = c.get()
        val total = header(m).findViewById<TextView>(R.id.totalText)
        header(m).findViewById<View>(R.id.combinedEntry).performClick()
        idle()
        assertEquals(3, m.viewModel.tabSelection.value)
        val f4 = m.fragment4!!
        // Cleared here so the list ends up holding only the cp11 request that adding a record
        // triggers.
        HHADSDK.requested.clear()
        f4.mViewDataBinding.mAddButton.performClick()
        val form = form(shadowOf(m).nextStartedActivity)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(today, form.mViewDataBinding.tvTime.text.toString())
        form.mViewDataBinding.etRemark.setText("new")
        form.save("13900000000", "20.5")
        assertTrue(form.isFinishing)

        // 1 + 2 + 3 + 20.5 = 26.5, shown by the header view that was fetched before the add.
        assertEquals("26.5元", total.text.toString())
        // Home shows three entries with the newest first, while the records tab below holds all
        // four.
        assertEquals(listOf("13900000000", "13800000000", "13800000001"), m.homeFragment!!.adapter!!.data.map { it.phone })
        assertEquals("26.5元", f4.mViewDataBinding.mTotalText.text.toString())
        assertEquals(4, f4.adapter!!.data.size)
        assertEquals(listOf("cp11"), HHADSDK.requested)
        c.destroy()
        // The store outlives the destroyed activity, so a fresh one sees four records, and adding
        // 1 makes 27.5.
        val again = main()
        form(Intent(app, AddRecordActivity::class.java)).save("13600000000", "1")
        assertEquals("27.5元", header(again.get()).findViewById<TextView>(R.id.totalText).text.toString())

        // After the reload the newest record is at index 0, so the 20.5 one is at index 1,
        // carrying the form's default yyyy-MM-dd date.
        store.init(app)
        assertEquals(5, store.records.size)
        val r = store.records[1]
        assertEquals(listOf("13900000000", 20.5, today, "new"), listOf(r.phone, r.money, r.time, r.remark))
        again.destroy()
    }

    @Test
    fun formRejectsEmptyFieldsAndUnparsedAmountAndSavesWithPickedDate() {
        var runs = 0
        store.listeners.add { runs++; Unit }
        val form = form(Intent(app, AddRecordActivity::class.java))
        form.save("", "5")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        form.save("13900000000", "")
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(0, store.records.size + runs)

        val dlg = form.picker()
        // Picking 2022, month 2, day 14 is stored as 2022-2-14, without the zero padding of the
        // default date.
        dlg.yearPickView.value = 2022
        dlg.monthPickView.value = 2
        dlg.dayPickView.value = 14
        dlg.confirmView.performClick()
        idle()
        form.save("13900000000", ".")
        // A lone dot fails to parse as an amount, so it gets its own toast and the listener still
        // has not run.
        assertEquals(listOf("请输入正确的金额", 0), listOf(ShadowToast.getTextOfLatestToast(), runs))
        form.save("13900000000", "12")
        assertEquals(1, runs)
        // The money and time lists are joined, so one record gives [12.0, 2022-2-14].
        assertEquals(listOf(12.0, "2022-2-14"), store.records.map { it.money } + store.records.map { it.time })
        assertTrue(form.isFinishing)
    }

    @Test
    fun homeRowEditsByIdAndLongPressDeletes() {
        val c = main(20.0, 30.5)
        val m = c.get()
        val total = header(m).findViewById<TextView>(R.id.totalText)
        assertEquals("50.5元", total.text.toString())
        val rv = m.homeFragment!!.mViewDataBinding.recyclerView
        val id = store.records[0].id
        row(rv, 1).performClick()
        val form = form(shadowOf(m).nextStartedActivity)
        // Row 1 is records[0], and its 20.0 is shown with two decimals.
        assertEquals("20.00", form.mViewDataBinding.etMoney.text.toString())
        val dlg = form.picker()
        assertEquals(listOf(2023, 3, 10), listOf(dlg.yearPickView.value, dlg.monthPickView.value, dlg.dayPickView.value))
        dlg.confirmView.performClick()
        form.save("13700000000", "25")
        assertEquals(2, store.records.size)
        val r = store.records[0]
        // Same id and still two records, so the edit replaced the row; re-saving the picked
        // 2023-03-10 gives the unpadded 2023-3-10, and the total is 25 + 30.5 = 55.5.
        assertEquals(listOf(id, "13700000000", 25.0, "2023-3-10"), listOf(r.id, r.phone, r.money, r.time))
        assertEquals("55.5元", total.text.toString())

        row(rv, 1).performLongClick()
        idle()
        assertEquals("30.5元", total.text.toString())
        // Reloading shows that the long-press removal was written to storage, leaving only 30.5.
        store.init(app)
        assertEquals(listOf(30.5), store.records.map { it.money })

        header(m).findViewById<View>(R.id.networkEntry).performClick()
        idle()
        assertEquals(1, m.viewModel.tabSelection.value)
        c.destroy()
    }
}
