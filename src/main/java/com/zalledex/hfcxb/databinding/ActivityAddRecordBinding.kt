/*
 * Finds the add-record screen's views once, when bind is called on its root. findViewById's result
 * goes into non-null fields, so a missing id throws a NullPointerException at bind rather than at
 * first use.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class ActivityAddRecordBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val etPhone: EditText = root.findViewById(R.id.etPhone)
    @JvmField val etMoney: EditText = root.findViewById(R.id.etMoney)
    @JvmField val layoutTime: LinearLayout = root.findViewById(R.id.layoutTime)
    @JvmField val tvTime: TextView = root.findViewById(R.id.tvTime)
    @JvmField val etRemark: EditText = root.findViewById(R.id.etRemark)
    @JvmField val btnSave: Button = root.findViewById(R.id.btnSave)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityAddRecordBinding = ActivityAddRecordBinding(view)
    }
}
