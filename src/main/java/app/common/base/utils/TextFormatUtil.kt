/*
 * Helpers for byte sizes, coloured spans and typed values in the preferences file
 * JUZHEN_Account_DATA. getSpValue and putSpValue pick the typed getter or setter from the value's
 * runtime type, so a key read with a default of a different type than it was written with throws
 * ClassCastException.
 */
package app.common.base.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.Locale

object TextFormatUtil {
    private const val PREFS = "JUZHEN_Account_DATA"

    /**
     * Matches by equals, so null entries never match.
     */
    fun contains(items: Array<String?>, value: String): Boolean = items.contains(value)

    /** A byte count in B, KB, MB or GB (1024 each), e.g. 1536 gives "1.50KB". */
    fun formatBytes(bytes: Long): String {
        val units = listOf("KB", "MB", "GB")
        // Below 1024 the count stays whole bytes, e.g. 512 gives "512B".
        if (bytes < 1024) return "${bytes}B"
        var value = bytes / 1024.0
        var unit = 0
        // Stops at GB even for larger values: 2 TB gives "2048.00GB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }

    /** Colours the first [part] in [text]. */
    fun highlightText(text: SpannableStringBuilder, part: String, color: Int): SpannableStringBuilder {
        // An absent part leaves the text unchanged; the same builder is changed in place and
        // returned.
        val start = text.indexOf(part)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /** A stored Boolean, Int, Long, Float or String, [default] when absent; its type picks the getter. */
    fun getSpValue(context: Context, key: String, default: Any): Any {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default.toString())!!
        }
    }

    fun putSpValue(context: Context, key: String, value: Any) {
        val edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        when (value) {
            is Boolean -> edit.putBoolean(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is Float -> edit.putFloat(key, value)
            else -> edit.putString(key, value.toString())
        }
        // apply writes to disk in the background and returns at once, while later reads already
        // see the new value.
        edit.apply()
    }
}
