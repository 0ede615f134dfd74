/*
 * Holds a layout's title, three text lines and a RecyclerView, each found once by id when bind is
 * called on the root view. A missing id throws at bind, not at first use.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class Fragment2Binding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val mTitleText: TextView = root.findViewById(R.id.mTitleText)
    @JvmField val mFirstText: TextView = root.findViewById(R.id.mFirstText)
    @JvmField val mSecondText: TextView = root.findViewById(R.id.mSecondText)
    @JvmField val mThirdText: TextView = root.findViewById(R.id.mThirdText)
    @JvmField val mRecyclerView: RecyclerView = root.findViewById(R.id.mRecyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View): Fragment2Binding = Fragment2Binding(view)
    }
}
