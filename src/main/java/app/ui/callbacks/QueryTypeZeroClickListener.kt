/*
 * Selects query type 0 on click by setting activity.queryType, which indexes
 * QueryApiConfig.queryTypes on submit, then refreshes the tabs.
 */
package app.ui.callbacks

import android.view.View
import com.zalledex.hfcxb.ui.QueryActivity

/**
 * 查询页面 - 查询类型0点击监听器
 * 
 * 点击后选择查询类型0
 */
class QueryTypeZeroClickListener(private val activity: QueryActivity) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        // 设置查询类型为0
        activity.queryType = 0
        
        // 更新查询类型标签显示
        activity.updateQueryTabs()
    }
}
