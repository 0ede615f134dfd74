package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.zalledex.hfcxb.databinding.DialogUnlockBinding

/**
 * 解锁弹窗持有者
 * 
 * 持有DialogUnlockBinding和Dialog引用
 */
class UnlockDialogHolder(
    /** 上下文 */
    val context: Context
) {
    /** ViewBinding对象 */
    var binding: DialogUnlockBinding? = null
    
    /** 弹窗对象 */
    var dialog: Dialog? = null

    /** Builds and shows the unlock dialog; its confirm button closes it and runs [listener]. */
    fun show(listener: () -> Unit) {
        binding = DialogUnlockBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply { setContentView(binding!!.root) }
        binding!!.btnConfirm.setOnClickListener(DialogConfirmListener(this, listener))
        binding!!.btnClose.setOnClickListener(DialogDismissListener(this))
        dialog!!.show()
    }
}
