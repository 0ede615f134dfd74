package app.ui.callbacks

import android.view.View
import com.dalnomex.tools.widgets.TimePickerDialog
import com.zalledex.hfcxb.ui.AddRecordActivity

/**
 * 新增记录页面 - 时间选择器点击监听
 * 
 * 设置时间选择器回调并显示选择器
 */
class AddRecordTimePickerListener(private val activity: AddRecordActivity) : View.OnClickListener {

    /**
     * A new picker is built on every click. Both callbacks are set before show(), so they are in
     * place when the dialog's view is ready.
     */
    override fun onClick(v: View) {
        val context = v.context
        val dialog = TimePickerDialog(context).apply {
            onViewReady = DatePickerInitializer(this, this@AddRecordTimePickerListener.activity)
            onTimeSelected = DateSelectedCallback(this@AddRecordTimePickerListener.activity)
        }
        dialog.show(activity.supportFragmentManager, "TimePickerDialog")
    }
}
