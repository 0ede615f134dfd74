/*
 * Writes the chosen year, month and day into the AddRecordActivity's tvTime as unpadded
 * year-month-day text; hour and minute are ignored.
 */
package app.ui.callbacks

import com.zalledex.hfcxb.ui.AddRecordActivity

/**
 * 日期选择回调，处理用户选择的日期。
 * 将选择的日期（年月日）更新到 UI 显示组件上。
 */
class DateSelectedCallback(
    private val activity: AddRecordActivity
) : (Int, Int, Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        activity.mViewDataBinding.tvTime.text = "$year-$month-$day"
    }
}
