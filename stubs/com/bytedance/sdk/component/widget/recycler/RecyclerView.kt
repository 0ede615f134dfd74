// Stand-in for the ad SDK's own RecyclerView widget (the SDK is not served here):
// a plain container whose d() describes it for log and exception messages.
package com.bytedance.sdk.component.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** A short description of this view, starting with a space. */
    open fun d(): String = " " + super.toString()
}
