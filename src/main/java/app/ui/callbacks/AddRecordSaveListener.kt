/*
 * Saves the add-record form on click. It reads phone, amount, time and remark from the page's
 * binding, and rejects an empty phone, an empty amount, or an amount that does not parse as a
 * Double. It then either inserts a new record at the front of RechargeRecordStore.records or
 * copies the edits onto the existing record. Both paths run every registered listener, then
 * notifyChanged, and finally close the page.
 */
package app.ui.callbacks

import android.view.View
import app.usage.RechargeRecordStore
import com.zalledex.hfcxb.bean.RechargeRecordItem
import com.zalledex.hfcxb.ui.AddRecordActivity
import tools.utils.toast

/**
 * 新增记录页面 
 * 
 * 保存按钮点击监听器
 * 保存或更新记录
 * 支持新记录创建和现有记录更新
 */
class AddRecordSaveListener(private val activity: AddRecordActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // 获取输入的数据
        val phone = activity.mViewDataBinding.etPhone.text.toString()
        val amountText = activity.mViewDataBinding.etMoney.text.toString()
        val time = activity.mViewDataBinding.tvTime.text.toString()
        val remark = activity.mViewDataBinding.etRemark.text.toString()
        
        // 验证手机号
        if (phone.isEmpty()) {
            // Each failed check shows a toast and returns before anything is stored, so the page
            // stays open for correction.
            activity.toast("请输入手机号")
            return
        }

        // 验证金额
        if (amountText.isEmpty()) {
            activity.toast("请输入金额")
            return
        }

        // 解析金额，解析失败时提示并不保存
        var amount = 0.0
        // Input such as "." does not parse, so nothing is saved and the page stays open.
        runCatching {
            amount = amountText.toDouble()
        }.onFailure {
            activity.toast("请输入正确的金额")
            // onFailure is inline, so this return leaves onClick itself, not just the lambda.
            return
        }
        
        // When editing and activity.record is null, the store is not changed and no listener runs,
        // yet the page still closes.
        if (activity.isNewRecord) {
            // 创建新记录
            val newItem = RechargeRecordItem(
                phone = phone,
                money = amount,
                time = time,
                remark = remark
            )
            
            // 添加到列表首位
            RechargeRecordStore.records.add(0, newItem)
            
            // 通知所有监听器
            for (listener in RechargeRecordStore.listeners) {
                listener()
            }
            RechargeRecordStore.notifyChanged()
        } else {
            // 更新现有记录
            activity.record?.let { record ->
                record.phone = phone
                record.money = amount
                record.time = time
                record.remark = remark
                
                // 更新列表中的记录
                val index = RechargeRecordStore.records.indexOfFirst { it.id == record.id }
                // indexOfFirst gives -1 when no stored record has this id; listeners are still
                // notified.
                if (index != -1) {
                    RechargeRecordStore.records[index].setNewData(record)
                }
                
                // 通知所有监听器
                for (listener in RechargeRecordStore.listeners) {
                    listener()
                }
                RechargeRecordStore.notifyChanged()
            }
        }
        
        // 关闭页面
        activity.finish()
    }
}
