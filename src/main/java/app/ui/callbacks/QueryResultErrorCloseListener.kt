/*
 * Closes the query error page when its close button is clicked; the clicked view is ignored.
 */
package app.ui.callbacks

import android.view.View
import com.zalledex.hfcxb.ui.QueryResultErrorActivity

/**
 * 查询结果错误页面 - 关闭按钮点击监听器
 * 
 * 点击后关闭页面
 */
class QueryResultErrorCloseListener(private val activity: QueryResultErrorActivity) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        // 关闭页面
        activity.finish()
    }
}
