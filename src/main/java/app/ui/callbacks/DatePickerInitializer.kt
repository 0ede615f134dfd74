/*
 * Prepares a TimePickerDialog for choosing a date only: it retitles it, hides the hour, minute and
 * second columns, and copies the date shown in the AddRecordActivity into its calendar before
 * running all six picker setups.
 */
package app.ui.callbacks

import android.view.View
import android.widget.TextView
import com.dalnomex.tools.R
import com.dalnomex.tools.widgets.TimePickerDialog
import com.zalledex.hfcxb.ui.AddRecordActivity
import java.text.SimpleDateFormat

/**
 * 日期选择器初始化回调，用于配置年月日选择器 UI。
 * 根据输入框中的日期预选并初始化相应的选择器。
 */
class DatePickerInitializer(
    private val dialog: TimePickerDialog,
    private val activity: AddRecordActivity
) : () -> Unit {
    override fun invoke() {
        dialog.rootView.findViewById<TextView>(R.id.title).text = "选择日期"
        dialog.hourPickView.visibility = View.GONE
        dialog.minPickView.visibility = View.GONE
        dialog.secondPickView.visibility = View.GONE

        // 解析当前输入的日期字符串，初始设置到 dialog 中
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Throws ParseException when tvTime does not start with a yyyy-MM-dd date, so none of the
        // setups below run.
        val date = sdf.parse("${activity.mViewDataBinding.tvTime.text}")
        dialog.calendar.time = date
        dialog.setupYearPicker()
        dialog.setupMonthPicker()
        dialog.setupDayPicker()
        dialog.setupHourPicker()
        dialog.setupMinutePicker()
        dialog.setupSecondPicker()
    }
}
