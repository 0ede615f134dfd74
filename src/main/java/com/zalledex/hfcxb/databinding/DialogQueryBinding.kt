/*
 * Wraps the query dialog's root without exposing any views; inflate builds dialog_query with no
 * parent, so the root's layout parameters apply only once the view is added.
 */
package com.zalledex.hfcxb.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class DialogQueryBinding private constructor(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic
        fun bind(view: View): DialogQueryBinding = DialogQueryBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogQueryBinding =
            bind(inflater.inflate(R.layout.dialog_query, null, false))
    }
}
