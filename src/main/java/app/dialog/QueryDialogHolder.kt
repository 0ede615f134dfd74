package app.dialog

import android.app.Dialog
import android.content.Context
import com.zalledex.hfcxb.databinding.DialogQueryBinding

/**
 * 查询弹窗持有者
 * 
 * 持有DialogQueryBinding和Dialog引用
 */
class QueryDialogHolder(
    /** 上下文 */
    val context: Context
) {
    /** ViewBinding对象 */
    var binding: DialogQueryBinding? = null
    
    /** 弹窗对象 */
    var dialog: Dialog? = null
}
