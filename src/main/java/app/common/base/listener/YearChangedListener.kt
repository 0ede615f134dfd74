/*
 * Every change of the year picker, whatever its old and new values, makes the dialog update its
 * day picker.
 */
package app.common.base.listener

import com.dalnomex.tools.widgets.TimePickerDialog
import com.shawnlin.numberpicker.NumberPicker

class YearChangedListener(private val dialog: TimePickerDialog) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        dialog.updateDayPicker()
    }
}
