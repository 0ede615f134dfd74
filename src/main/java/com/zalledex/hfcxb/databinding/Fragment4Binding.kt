/*
 * Holds a total text, a list and an add button, found once by id in bind; the private constructor
 * leaves bind as the only way to build it.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class Fragment4Binding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val mTotalText: TextView = root.findViewById(R.id.mTotalText)
    @JvmField val mRecyclerView: RecyclerView = root.findViewById(R.id.mRecyclerView)
    @JvmField val mAddButton: Button = root.findViewById(R.id.mAddButton)

    companion object {
        @JvmStatic
        fun bind(view: View): Fragment4Binding = Fragment4Binding(view)
    }
}
