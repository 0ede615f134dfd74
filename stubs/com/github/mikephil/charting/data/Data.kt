// Stand-in for MPAndroidChart's line data classes (the library is not served here):
// Entry is one point, LineDataSet a labelled list of points, LineData the sets a chart draws.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

class Entry(var x: Float, var y: Float, var data: Any?) {
    fun copy(): Entry = Entry(x, y, data)
}

class LineDataSet(var values: List<Entry>, var label: String) {
    private var filled = false

    /** Line colours; the chart draws with the first one. */
    var colors: MutableList<Int>? = mutableListOf(DEFAULT_COLOR)
    var mode: Mode = Mode.LINEAR
    /** Flags kept for the caller; the stand-in draws no circles or values. */
    @JvmField var J: Boolean = false
    @JvmField var j: Boolean = false
    var isHighlightEnabled: Boolean = true
    /** Drawn under the line when filling is on. */
    var fillDrawable: Drawable? = null

    fun setDrawFilled(enabled: Boolean) {
        filled = enabled
    }

    fun isDrawFilledEnabled(): Boolean = filled

    enum class Mode { LINEAR }

    companion object {
        const val DEFAULT_COLOR: Int = 0xFF8CEAFF.toInt()
    }
}

class LineData(vararg dataSets: LineDataSet) {
    private val sets = dataSets.toMutableList()

    val dataSetCount: Int get() = sets.size

    fun getDataSetByIndex(index: Int): LineDataSet = sets[index]

    /** The stand-in computes bounds when drawing, so there is nothing to recompute. */
    fun notifyDataChanged() {
    }
}
