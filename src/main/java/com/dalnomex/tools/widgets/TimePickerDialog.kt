/*
 * Bottom-anchored dialog with six wheel pickers for year, month, day, hour, minute and second,
 * each showing Chinese-suffixed labels over plain integer values. onViewCreated binds the views
 * from the inflated layout, fills each picker with its range and starting value, then attaches
 * close, confirm, year and month listeners that each receive this dialog. The shared calendar
 * seeds year, month and day, and updateDayPicker rewrites it from the year and month pickers to
 * resize the day range; hour, minute and second are read from the clock instead. onViewReady fires
 * last, after all defaults are set.
 */
package com.dalnomex.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.shawnlin.numberpicker.NumberPicker
import com.dalnomex.tools.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.common.base.util.TimeUtils
import app.common.base.listener.CloseClickListener
import app.common.base.listener.ConfirmClickListener
import app.common.base.listener.MonthChangedListener
import app.common.base.listener.YearChangedListener

class TimePickerDialog(private val mContext: Context? = null) : DialogFragment() {

    lateinit var rootView: View
    lateinit var yearPickView: NumberPicker
    lateinit var monthPickView: NumberPicker
    lateinit var dayPickView: NumberPicker
    lateinit var hourPickView: NumberPicker
    lateinit var minPickView: NumberPicker
    lateinit var secondPickView: NumberPicker
    lateinit var closeView: View
    lateinit var confirmView: View

    /**
     * Shared state: starts at the current moment, supplies the initial year, month and day, and is
     * overwritten by updateDayPicker.
     */
    var calendar = Calendar.getInstance()

    fun setupDayPicker() {
        dayPickView.minValue = 1
        // The day count comes from the calendar's current month, so a 30-day month yields values
        // 1..30 with labels for 1 to 30.
        val dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val displayArr = arrayOfNulls<String>(dayCount)
        for (i in 0 until dayCount) {
            displayArr[i] = "${i + 1}日"
        }
        dayPickView.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Every slot was filled by the loop above, so no null reaches the picker despite the cast
        // from the nullable array.
        dayPickView.displayedValues = displayArr as Array<out String>
        dayPickView.value = calendar.get(Calendar.DATE)
    }

    fun setupHourPicker() {
        //最小值
        hourPickView.minValue = 0
        //最大值
        hourPickView.maxValue = 23
        //取值
        val displayArr = arrayOfNulls<String>(24)
        for (i in 0 until 24) {
            displayArr[i] = "${i}时"
        }
        hourPickView.displayedValues = displayArr as Array<out String>
        // The starting hour comes from the system clock, not from the shared calendar.
        hourPickView
            .value = SimpleDateFormat("HH", Locale.CHINA).format(Date()).toInt()

    }

    fun setupMinutePicker() {
        //最小值
        minPickView.minValue = 0
        //最大值
        minPickView.maxValue = 59
        //取值
        val displayArr = arrayOfNulls<String>(60)
        for (i in 0 until 60) {
            displayArr[i] = "${i}分"
        }
        minPickView.displayedValues = displayArr as Array<out String>

        // The minute comes from TimeUtils rather than the calendar and is converted to Int to fit
        // the 0..59 range.
        minPickView
            .value = TimeUtils.currentMinute().toInt()
    }

    fun setupMonthPicker() {
        // Calendar months are 0-based, so one is added to match the 1..12 picker values.
        val month = calendar.get(Calendar.MONTH) + 1
        val displayArr = arrayOfNulls<String>(12)
        for (i in 0 until 12) {
            displayArr[i] = "${i + 1}月"
        }
        monthPickView.minValue = 1
        monthPickView.maxValue = 12
        monthPickView.displayedValues = displayArr as Array<out String>
        monthPickView.value = month
    }

    fun setupSecondPicker() {
        //最小值
        secondPickView.minValue = 0
        //最大值
        secondPickView.maxValue = 59
        //取值
        val displayArr = arrayOfNulls<String>(60)
        for (i in 0 until 60) {
            displayArr[i] = "${i}秒"
        }
        secondPickView.displayedValues = displayArr as Array<out String>

        secondPickView
            .value = SimpleDateFormat("ss", Locale.CHINA).format(Date()).toInt()
    }

    fun setupYearPicker() {
        val currentYear = calendar.get(Calendar.YEAR)
        val displayArr = arrayOfNulls<String>(100)
        // The range is fixed at 100 years, 50 before and 49 after the current year, so the current
        // year sits at index 50 of displayArr and label i belongs to value startYear + i.
        var startYear = currentYear - 50
        val endYear = currentYear + 49
        yearPickView.maxValue = endYear
        yearPickView.minValue = startYear

        for (i in 0 until 100) {
            displayArr[i] = "${startYear}年"
            startYear++
        }
        yearPickView.value = currentYear
        yearPickView.displayedValues = displayArr as Array<out String>
    }

    /**
     * 改变年月联动日期改变
     */
    fun updateDayPicker() {
        calendar.set(Calendar.YEAR, yearPickView.value)
        calendar.set(Calendar.MONTH, monthPickView.value - 1)
        // Pinning the day to 1 keeps a later day such as 31 from overflowing into the next month
        // when a shorter month is chosen; rolling the date back by one then wraps within that
        // month to its last day, e.g. 29 for a leap-year February, without changing month or year.
        calendar.set(Calendar.DATE, 1)
        calendar.roll(Calendar.DATE, -1)
        val max = calendar.get(Calendar.DAY_OF_MONTH)
        // Only the range and labels change here; the day picker's current value is not reassigned.
        dayPickView.maxValue = max
        val displayArr = arrayOfNulls<String>(max)
        for (i in 0 until max) {
            displayArr[i] = "${i + 1}日"
        }
        dayPickView.displayedValues = displayArr as Array<out String>
    }

    /**
     * Callback slot taking year, month, day, hour and minute; no second is passed.
     */
    var onTimeSelected: ((year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit)? = null
    /**
     * Invoked at the end of onViewCreated, once every picker holds its defaults.
     */
    var onViewReady: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView =
                inflater.inflate(
                    R.layout.dialog_time_picker,
                    container,
                    false
                )
        return rootView
    }


    /**
     * The window is styled once the dialog has started: transparent background, pinned to the
     * bottom, full width, and a height from the dp_320 dimension read through the constructor
     * context if given, otherwise the fragment's.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (mContext ?: requireContext()).resources.getDimension(R.dimen.dp_320).toInt()
                )
            }
        }
    }

    /**
     * The lateinit views must be bound before the setup calls, which would otherwise throw on the
     * uninitialized properties.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        yearPickView = rootView.findViewById(R.id.year)
        monthPickView = rootView.findViewById(R.id.month)
        dayPickView = rootView.findViewById(R.id.day)
        hourPickView = rootView.findViewById(R.id.hour)
        minPickView = rootView.findViewById(R.id.min)
        secondPickView = rootView.findViewById(R.id.second)
        closeView = rootView.findViewById(R.id.close)
        confirmView = rootView.findViewById(R.id.confirm)
        setupYearPicker()
        setupMonthPicker()
        setupDayPicker()
        setupHourPicker()
        setupMinutePicker()
        setupSecondPicker()
        closeView.setOnClickListener(CloseClickListener(this@TimePickerDialog))
        confirmView.setOnClickListener(ConfirmClickListener(this@TimePickerDialog))
        yearPickView.setOnValueChangedListener(YearChangedListener(this@TimePickerDialog))
        monthPickView.setOnValueChangedListener(MonthChangedListener(this@TimePickerDialog))
        onViewReady?.invoke()
    }
}
