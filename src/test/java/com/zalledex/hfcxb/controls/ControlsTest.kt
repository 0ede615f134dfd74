/*
 * Checks three shared UI pieces under Robolectric: the date-time picker dialog, the title bar and
 * a set of small string and layout helpers. The picker test scrolls through each picker's
 * installed listener so the day range is recomputed, then confirms, closes and recreates. The
 * helper test pins each helper's result with worked inputs.
 */
package com.zalledex.hfcxb.controls

import android.os.Looper
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.*
import com.dalnomex.tools.widgets.TimePickerDialog
import com.dalnomex.tools.widgets.TitleBar
import com.shawnlin.numberpicker.NumberPicker
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.AddRecordActivity
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves [picker] to [value] and runs its installed listener, as a scroll does. */
    private fun scrollTo(picker: NumberPicker, value: Int) {
        // The old value is read before the change so the listener gets the real old-to-new pair.
        val old = picker.value
        picker.value = value
        ReflectionHelpers.getField<NumberPicker.OnValueChangeListener>(picker, "mOnValueChangeListener")
            .onValueChange(picker, old, value)
    }

    @Test
    fun timePickerStartsAtNowFollowsMonthLengthsConfirmsAndCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        var picked: List<Int>? = null
        val show = {
            TimePickerDialog(activity).apply {
                onTimeSelected = { y, mo, d, h, mi -> picked = listOf(y, mo, d, h, mi) }
                show(activity.supportFragmentManager, "time")
                idle()
            }
        }
        // Seconds are sampled before and after showing, because the clock may tick past a second
        // boundary in between.
        val startSecond = Calendar.getInstance().get(Calendar.SECOND)
        val dialog = show()
        val now = Calendar.getInstance()
        assertTrue(dialog.secondPickView.value in listOf(startSecond, now.get(Calendar.SECOND)))
        with(dialog) {
            assertEquals(listOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)),
                listOf(yearPickView.value, monthPickView.value, dayPickView.value))
            assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), dayPickView.maxValue)
            // The year list starts fifty years before the current year.
            assertEquals("${now.get(Calendar.YEAR) - 50}年", yearPickView.displayedValues[0])
            scrollTo(yearPickView, 2024)
            scrollTo(monthPickView, 2)
            // February 2024 is a leap month, so the day picker reaches 29; scrolling the year to
            // 2023 then drops it to 28.
            assertEquals(29, dayPickView.maxValue)
            assertEquals("29日", dayPickView.displayedValues[28])
            scrollTo(yearPickView, 2023)
            assertEquals(28, dayPickView.maxValue)
            assertEquals(listOf("0时", "23时"), listOf(hourPickView.displayedValues.first(), hourPickView.displayedValues.last()))
            // These are set without the listener; confirm reads the current values, so picked
            // becomes 2023, 2, 15, 9, 30.
            dayPickView.value = 15
            hourPickView.value = 9
            minPickView.value = 30
            confirmView.performClick()
        }
        idle()
        assertEquals(listOf(2023, 2, 15, 9, 30), picked)
        assertNull(dialog.dialog)

        picked = null
        val second = show()
        // Closing dismisses without calling onTimeSelected, so picked stays null.
        second.closeView.performClick()
        idle()
        assertNull(second.dialog)
        assertNull(picked)

        show()
        // After recreate the fragment is found again by its tag, and its year picker starts at the
        // current year.
        val restored = controller.recreate().get().supportFragmentManager.findFragmentByTag("time") as TimePickerDialog
        assertEquals(now.get(Calendar.YEAR), restored.yearPickView.value)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun titleBarShowsItsAttributesAndBackFinishes() {
        val activity = Robolectric.buildActivity(AddRecordActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val bar = content.getChildAt(0) as TitleBar
        val title = bar.tvTitle!!
        assertEquals("添加记录", title.text)
        assertEquals(android.graphics.Typeface.BOLD, title.typeface.style)
        assertEquals(36f, title.textSize)
        assertEquals(activity.getColor(R.color.black), title.currentTextColor)
        assertEquals(R.drawable.ps_ic_normal_back, shadowOf(bar.leftImg!!.drawable).createdFromResId)
        bar.leftImg!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stringLayoutHelpersDoWhatTheirCommentsSay() {
        assertEquals("ab3", concatWithInt("a", "b", 3))
        // Characters 1 until 3 of abcdef are replaced by X and the char is appended: a + X + def +
        // !.
        assertEquals("aXdef!", replaceAndAppendChar(StringBuilder("abcdef"), 1, 3, "X", '!'))
        // An end past the length is clamped, leaving aX!; a start after the end throws.
        assertEquals("aX!", replaceAndAppendChar(StringBuilder("abc"), 1, 9, "X", '!'))
        assertThrows(StringIndexOutOfBoundsException::class.java) { replaceAndAppendChar(StringBuilder("abc"), 2, 1, "X", '!') }
        assertEquals(341, hashListMix(listOf(-21), 1, 31))
        // sqrt(3^2 + 16) = 5; with 1^1 - 2 = -1 under the root the result is NaN.
        assertEquals(5.0, sqrtOfPowerSum(3.0, 2.0, 16.0), 0.0)
        assertTrue(sqrtOfPowerSum(1.0, 1.0, -2.0).isNaN())
        assertEquals(5f, scaleOffset(10f, 2f, 0.5f, 1f))
        assertEquals("ffffffff", appendHexInt(-1, StringBuilder()))
        assertEquals("java.lang.Integer;", appendNumberClassName(1, StringBuilder(), ";"))
        assertEquals("xnully", concatFragment("x", null, "y"))
        val sb = StringBuilder()
        appendModLength("hello", 3, sb)
        logErrorMessage(RuntimeException(), sb)
        // hello has length 5 and 5 % 3 = 2; a RuntimeException without a message appends null.
        assertEquals("2null", sb.toString())
        // With the key absent the string is parsed to 7; with the key present the string is still
        // parsed, so n throws.
        assertEquals(7, optIntParsed("7", JSONObject(), "k"))
        assertThrows(NumberFormatException::class.java) { optIntParsed("n", JSONObject("{\"k\":1}"), "k") }
        val sparse = SparseArray<Any?>()
        putSparseTwo(1, sparse, 5, 5, String::class.java)
        assertEquals(String::class.java, sparse[5])
        // A one-argument rule is stored as TRUE, while a rule with an anchor stores the anchor id.
        assertEquals(RelativeLayout.TRUE, createRelativeParams(1, 1, RelativeLayout.CENTER_IN_PARENT).rules[RelativeLayout.CENTER_IN_PARENT])
        assertEquals(42, createRelativeParamsRule(1, 1, RelativeLayout.BELOW, 42).rules[RelativeLayout.BELOW])

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val list = RecyclerView(activity)
        val layout = LinearLayoutManager(activity)
        list.layoutManager = layout
        // The label appends the list, its adapter, its layout manager and its context after the
        // existing text.
        assertEquals("at $list, adapter:null, layout:$layout, context:$activity", appendExceptionLabel(list, StringBuilder("at")))
    }
}
