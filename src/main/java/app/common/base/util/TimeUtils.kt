/*
 * Formats the current minute as two digits, using the device's default time zone.
 */
package app.common.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The current minute, "00".."59". */
    fun currentMinute(): String = SimpleDateFormat("mm", Locale.CHINA).format(Date())
}
