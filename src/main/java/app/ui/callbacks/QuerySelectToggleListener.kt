/*
 * Toggles the carrier list between visible and gone on each click, turning the arrow to 180
 * degrees while open and 0 while closed. An invisible list counts as closed, so it opens.
 */
package app.ui.callbacks

import android.view.View
import com.zalledex.hfcxb.ui.QueryActivity

/**
 * 查询页面 - 运营商下拉切换监听器
 * 
 * 点击后展开/收起运营商选择列表
 */
class QuerySelectToggleListener(private val activity: QueryActivity) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        // 切换运营商列表的显示/隐藏
        activity.mViewDataBinding.llSelect.visibility =
            if (activity.mViewDataBinding.llSelect.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        
        // 更新下拉箭头的旋转角度
        if (activity.mViewDataBinding.llSelect.visibility == View.VISIBLE) {
            activity.mViewDataBinding.ivArrow.rotation = 180f
        } else {
            activity.mViewDataBinding.ivArrow.rotation = 0f
        }
    }
}
