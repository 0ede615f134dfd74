/*
 * Starts a query on click. It checks that the phone entry has exactly 11 characters, then shows a
 * fresh query dialog held on the activity. It builds a GET URL from QueryApiConfig, with
 * activity.queryType indexing QueryApiConfig.queryTypes, and runs the OkHttp request on a new
 * thread through QueryRequestCallback. Results go to a QueryResultHandler made with the activity
 * and the phone.
 */
package app.ui.callbacks

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import app.dialog.QueryDialogHolder
import app.usage.QueryApiConfig
import app.usage.QueryRequestCallback
import com.zalledex.hfcxb.databinding.DialogQueryBinding
import com.zalledex.hfcxb.ui.QueryActivity
import kotlin.concurrent.thread
import okhttp3.Request
import app.common.base.utils.DimenUtils
import tools.utils.toast

/**
 * 查询页面 - 提交查询监听器
 * 
 * 验证手机号并显示查询进度弹窗，然后提交查询请求
 */
class QuerySubmitListener(private val activity: QueryActivity) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        // 获取输入的手机号
        val phone = activity.mViewDataBinding.etPhone.text.toString()
        
        // 验证手机号长度
        if (phone.length != 11) {
            // Only length is checked, so a 10-character entry shows this toast and sends nothing.
            activity.toast("请输入正确的手机号")
        } else {
            // 每次查询都创建新的弹窗Holder
            activity.queryDialog = QueryDialogHolder(activity)
            
            // 创建弹窗Dialog
            val holder = activity.queryDialog
            // The holder was just created, so dialog is always null here and the dialog is built
            // on every submit.
            if (holder!!.dialog == null) {
                holder.binding = DialogQueryBinding.inflate(LayoutInflater.from(holder.context))
                holder.dialog = Dialog(holder.context).apply {
                    setContentView(holder.binding!!.root)
                    // Back press or an outside touch closes the dialog, but the request thread
                    // started below keeps running.
                    setCanceledOnTouchOutside(true)
                    setCancelable(true)
                }
            }
            
            // 显示弹窗
            activity.queryDialog!!.dialog!!.show()
            
            // 设置弹窗窗口属性
            activity.queryDialog!!.dialog!!.window?.let { window ->
                window.setBackgroundDrawable(null)
                window.attributes = window.attributes.apply {
                    // Width is fixed to 302 dp converted to pixels by DimenUtils; the other window
                    // attributes keep their values.
                    width = DimenUtils.dp2px(302)
                }
            }
            
            // 获取当前选择的查询类型索引
            val typeIndex = activity.queryType
            
            // 创建回调Handler
            val callback = QueryResultHandler(activity, phone)
            
            // 构建查询URL
            val url = QueryApiConfig.baseUrl +
                    "queryHFXH?appid=" + QueryApiConfig.appId +
                    "&appkey=" + QueryApiConfig.appKey +
                    "&phone=" + phone +
                    "&phonetype=" + QueryApiConfig.queryTypes[typeIndex]
            
            // 构建OkHttp请求
            val request = Request.Builder().url(url).build()
            
            // 在新线程中执行请求
            thread(block = QueryRequestCallback(request, callback))
        }
    }
}
