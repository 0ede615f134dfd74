/*
 * Opens AddRecordActivity from the clicked view's context.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.zalledex.hfcxb.ui.AddRecordActivity

object AddRecordClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val intent = Intent(context, AddRecordActivity::class.java)
        // The cast selects the Parcelable overload, so the record key is present but holds null.
        intent.putExtra("record", null as Parcelable?)
        context.startActivity(intent)
    }
}
