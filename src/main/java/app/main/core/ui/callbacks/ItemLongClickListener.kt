package app.main.core.ui.callbacks

import android.view.View
import app.usage.RechargeRecordStore
import com.zalledex.hfcxb.bean.RechargeRecordItem

/** Deletes the record; the store's listeners run and the store is saved. */
class ItemLongClickListener(private val item: RechargeRecordItem) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        RechargeRecordStore.records.removeAll { it.id == item.id }
        for (listener in RechargeRecordStore.listeners) {
            listener()
        }
        RechargeRecordStore.notifyChanged()
        return true
    }
}
