/*
 * Wraps an already inflated home layout and looks up its recycler view once by id; the private
 * constructor leaves bind as the only way to create it.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class FragmentHomeBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentHomeBinding = FragmentHomeBinding(view)
    }
}
