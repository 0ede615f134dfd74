// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here):
// turns an axis value into its label; the default is the number itself.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
