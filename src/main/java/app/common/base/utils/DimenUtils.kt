/*
 * Converts dp to pixels with the system display density, adding 0.5 before truncating: 10 dp at
 * density 2.75 gives 28.
 */
package app.common.base.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

object DimenUtils {
    /** [dp] in pixels at the screen's density. */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getColor(resId: Int, context: Context): Int = ContextCompat.getColor(context, resId)
}
