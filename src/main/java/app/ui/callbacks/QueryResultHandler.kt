/*
 * Handles a finished query in QueryActivity: it closes the query dialog, then opens
 * QueryResultErrorActivity for a null result, or QueryResultSuccessActivity carrying the result
 * with the queried phone attached.
 */
package app.ui.callbacks

import android.content.Intent
import com.zalledex.hfcxb.bean.QueryResponseData
import com.zalledex.hfcxb.ui.QueryActivity
import com.zalledex.hfcxb.ui.QueryResultErrorActivity
import com.zalledex.hfcxb.ui.QueryResultSuccessActivity

/**
 * 查询结果处理回调，先关闭查询对话框，
 * 再根据查询结果启动相应的结果页面。
 */
class QueryResultHandler(
    private val activity: QueryActivity,
    private val phone: String
) : (QueryResponseData?) -> Unit {
    override fun invoke(result: QueryResponseData?) {
        // Safe calls make this a no-op when queryDialog or its dialog is null.
        activity.queryDialog?.dialog?.dismiss()
        if (result == null) {
            activity.startActivity(Intent(activity, QueryResultErrorActivity::class.java))
        } else {
            result.phone = phone
            activity.startActivity(
                Intent(activity, QueryResultSuccessActivity::class.java).apply {
                    putExtra("result", result)
                }
            )
        }
    }
}
