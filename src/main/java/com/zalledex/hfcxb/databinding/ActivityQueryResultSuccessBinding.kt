/*
 * Holds the query success screen's views, each found once by id in bind: texts for the phone, fee,
 * both carriers, location and update time, plus a close button. A layout without any of these ids
 * makes bind throw.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class ActivityQueryResultSuccessBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val tvPhone: TextView = root.findViewById(R.id.tvPhone)
    @JvmField val tvFee: TextView = root.findViewById(R.id.tvFee)
    @JvmField val tvNewCarrier: TextView = root.findViewById(R.id.tvNewCarrier)
    @JvmField val tvOriCarrier: TextView = root.findViewById(R.id.tvOriCarrier)
    @JvmField val tvLocation: TextView = root.findViewById(R.id.tvLocation)
    @JvmField val tvUpdateTime: TextView = root.findViewById(R.id.tvUpdateTime)
    @JvmField val btnClose: Button = root.findViewById(R.id.btnClose)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityQueryResultSuccessBinding = ActivityQueryResultSuccessBinding(view)
    }
}
