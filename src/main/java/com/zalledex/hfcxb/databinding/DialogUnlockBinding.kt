/*
 * Holds the unlock dialog's confirm and close buttons. inflate builds dialog_unlock without a
 * parent and binds it, while bind alone wraps an already inflated view; either throws if a button
 * id is missing.
 */
package com.zalledex.hfcxb.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class DialogUnlockBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val btnConfirm: Button = root.findViewById(R.id.btnConfirm)
    @JvmField val btnClose: Button = root.findViewById(R.id.btnClose)

    companion object {
        @JvmStatic
        fun bind(view: View): DialogUnlockBinding = DialogUnlockBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUnlockBinding =
            bind(inflater.inflate(R.layout.dialog_unlock, null, false))
    }
}
