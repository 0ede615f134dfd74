/*
 * Gives the query screen's views to whoever binds its root: a type row with its label and arrow, a
 * selection panel holding three choices, the phone field and the submit button. StartApp types
 * into etPhone and clicks btnSubmit by these same ids.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class ActivityQueryBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val llType: LinearLayout = root.findViewById(R.id.llType)
    @JvmField val tvType: TextView = root.findViewById(R.id.tvType)
    @JvmField val ivArrow: ImageView = root.findViewById(R.id.ivArrow)
    @JvmField val llSelect: LinearLayout = root.findViewById(R.id.llSelect)
    @JvmField val check1: TextView = root.findViewById(R.id.check1)
    @JvmField val check2: TextView = root.findViewById(R.id.check2)
    @JvmField val check3: TextView = root.findViewById(R.id.check3)
    @JvmField val etPhone: EditText = root.findViewById(R.id.etPhone)
    @JvmField val btnSubmit: Button = root.findViewById(R.id.btnSubmit)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityQueryBinding = ActivityQueryBinding(view)
    }
}
