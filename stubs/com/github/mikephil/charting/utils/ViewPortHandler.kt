// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here):
// keeps the minimum zoom; LineChart shows 1/minimumScaleX of the x range at once.
package com.github.mikephil.charting.utils

class ViewPortHandler {
    private var minScaleX = 1f
    private var minScaleY = 1f

    val minimumScaleX: Float get() = minScaleX
    val minimumScaleY: Float get() = minScaleY

    /** Values below 1 are taken as 1. */
    fun setMinimumScaleX(scale: Float) {
        minScaleX = maxOf(scale, 1f)
    }

    fun setMinimumScaleY(scale: Float) {
        minScaleY = maxOf(scale, 1f)
    }
}
