/*
 * Handles the unlock dialog's confirm click by closing the holder's dialog, if set, then running
 * the callback.
 */
package app.dialog

import android.view.View

/**
 * 解锁弹窗 - 点击监听器
 * 
 * 点击后关闭弹窗并调用回调
 */
class DialogConfirmListener(
    private val holder: UnlockDialogHolder,
    private val listener: () -> Unit
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        holder.dialog?.dismiss()
        // The callback runs only after dismiss, so it always sees the dialog already closed.
        listener()
    }
}
