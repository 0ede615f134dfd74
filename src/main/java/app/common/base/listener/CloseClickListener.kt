/*
 * Dismisses the time picker dialog without handing any picked value on.
 */
package app.common.base.listener

import android.view.View
import com.dalnomex.tools.widgets.TimePickerDialog

class CloseClickListener(private val dialog: TimePickerDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
