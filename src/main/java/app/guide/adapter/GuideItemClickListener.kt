/*
 * Forwards a list item click to the adapter's onItemClick with the position fixed at construction;
 * nothing happens if unset.
 */
package app.guide.adapter

import android.view.View
import com.zalledex.hfcxb.adapter.GuideAdapter

/**
 * 引导页页面 - 列表项点击监听器
 * 
 * 点击列表项后调用回调函数
 */
class GuideItemClickListener(
    private val adapter: GuideAdapter,
    private val position: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        adapter.onItemClick?.invoke(position)
    }
}
