// Stand-in for the ad SDK's unit helper (the SDK is not served here):
// converts dp to px with the display density.
package com.bytedance.sdk.openadsdk.core.fs

import android.content.Context

object r_2 {
    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun b(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
