package app.common.base.listener

import android.view.View
import com.dalnomex.tools.widgets.TimePickerDialog

/** Hands the picked year, month, day, hour and minute on, then closes the dialog. */
class ConfirmClickListener(private val dialog: TimePickerDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onTimeSelected?.invoke(
            dialog.yearPickView.value,
            dialog.monthPickView.value,
            dialog.dayPickView.value,
            dialog.hourPickView.value,
            dialog.minPickView.value
        )
        dialog.dismiss()
    }
}
