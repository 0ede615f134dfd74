/*
 * Starts AddRecordActivity from the clicked view's context; putExtra accepts the record only
 * because RechargeRecordItem is Serializable or Parcelable.
 */
package app.main.core.ui.callbacks

import android.content.Intent
import android.view.View
import com.zalledex.hfcxb.bean.RechargeRecordItem
import com.zalledex.hfcxb.ui.AddRecordActivity

/** Opens the record for editing. */
class ItemClickListener(private val item: RechargeRecordItem) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, AddRecordActivity::class.java).putExtra("record", item))
    }
}
