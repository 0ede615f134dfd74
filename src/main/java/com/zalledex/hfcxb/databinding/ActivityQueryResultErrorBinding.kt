/*
 * Holds the query error screen's single text view, found by id in bind, which throws if the layout
 * lacks it.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class ActivityQueryResultErrorBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val mErrorText: TextView = root.findViewById(R.id.mErrorText)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityQueryResultErrorBinding = ActivityQueryResultErrorBinding(view)
    }
}
