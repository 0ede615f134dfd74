/*
 * Closes the holder's dialog on click; the dialog must already be set, or the call throws.
 */
package app.dialog

import android.view.View

/**
 * 解锁弹窗 - 关闭点击监听器
 * 
 * 点击后关闭弹窗
 */
class DialogDismissListener(private val holder: UnlockDialogHolder) : View.OnClickListener {
    
    override fun onClick(view: View) {
        holder.dialog!!.dismiss()
    }
}
