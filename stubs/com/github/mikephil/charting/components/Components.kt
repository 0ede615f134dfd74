// Stand-in for MPAndroidChart's chart components (the library is not served here):
// the axes and description settings that LineChart reads when drawing.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled: Boolean = true
    var textSize: Float = 10f
    var textColor: Int = Color.BLACK
}

class YAxis : ComponentBase()

class Description : ComponentBase()

class XAxis : ComponentBase() {
    private var gridLines = true

    /** Flags kept for the caller; the stand-in does not draw axis lines. */
    var r: Boolean = true
    var D: Boolean = true
    var position: XAxisPosition = XAxisPosition.BOTTOM
    /** Labels each x value; null means the number itself. */
    var valueFormatter: ValueFormatter? = null
    var granularity: Float = 1f
    var isGranularityEnabled: Boolean = false

    fun setDrawGridLines(enabled: Boolean) {
        gridLines = enabled
    }

    fun isDrawGridLinesEnabled(): Boolean = gridLines

    enum class XAxisPosition { BOTTOM }
}
