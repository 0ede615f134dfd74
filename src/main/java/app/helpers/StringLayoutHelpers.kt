/*
 * Wraps small string, logging and view-setup steps into named functions so callers can build
 * messages and layouts in one call. Most string functions either concatenate their arguments into
 * a new String or append them onto a StringBuilder the caller owns. The append variants mutate
 * that builder. Those that also return a String give a snapshot, and the builder keeps the added
 * text. Log helpers build a message the same way and hand it to a logger, while view helpers
 * create a widget or LayoutParams, set an id or rules, and return it.
 */
package app.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.log.DebugLog
import com.bytedance.msdk.adapter.baidu.base.utils.MediationApiLog
import com.bytedance.msdk.api.d.hc
import com.bytedance.msdk.core.hc_2
import com.bytedance.msdk.core.tc.tc
import com.bytedance.msdk.d.u.b
import com.bytedance.msdk.u.an
import com.bytedance.msdk.u.b_2
import com.bytedance.sdk.component.adexpress.dynamic.b.gb
import com.bytedance.sdk.openadsdk.core.fs.r_2
import com.czhj.sdk.logger.SigmobLog
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.kwad.sdk.core.d.c_2
import com.umeng.commonsdk.debug.UMLogUtils
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.function.Function
import org.json.JSONObject

/**
 * Kotlin's String plus calls toString on the fragment, so a null fragment puts the text null
 * between prefix and suffix.
 */
fun concatFragment(prefix: String, fragment: Fragment?, suffix: String): String = prefix + fragment + suffix

/**
 * The id is set on the passed view as a side effect, but the returned params are not attached to
 * it, so the caller must apply them.
 */
fun newLinearParamsWithId(view: TextView, id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
    view.id = id
    return LinearLayout.LayoutParams(width, height)
}

fun concatFile(prefix: String, file: File): String = prefix + file

fun logConcatObject(
    prefix: String,
    value: Any?,
) {
    DebugLog.log(prefix + value)
}

fun concatFileWithSuffix(prefix: String, file: File, suffix: String): String = StringBuilder(prefix).append(file).append(suffix).toString()

fun logTaggedMessage(
    tag: String,
    message: String,
    suffix: String,
) {
    // The third parameter goes first to c_2.d, and tag plus message are joined for the second
    // argument, so the argument order here differs from the signature.
    c_2.d(suffix, StringBuilder(tag).append(message).toString())
}

fun concatObject(prefix: String, value: Any?): String = prefix + value

fun logThrowable(
    prefix: String,
    t: Throwable,
    tag: String,
) {
    // Concatenation uses the throwable's toString, which is its class name and message, so no
    // stack trace reaches Log.e.
    Log.e(tag, prefix + t)
}

fun concatStrings(prefix: String, tag: String): String = StringBuilder(prefix).append(tag).toString()

fun logConcatMap(
    prefix: String,
    value: Map<*, *>?,
) {
    DebugLog.log(prefix + value)
}

fun concatPair(prefix: String, value: String): String = prefix + value

fun sendJsonConcat(prefix: String, jsonObject: JSONObject, suffix: String, webView: com.sigmob.sdk.mraid2.c_2) {
    // The JSON object is rendered through its toString, compact with no indentation, before being
    // wrapped by prefix and suffix.
    webView.a(prefix + jsonObject + suffix)
}

fun concatWithInt(prefix: String, suffix: String, number: Int): String = prefix + suffix + number

fun logConcatBool(tag: String, message: Boolean, suffix: String) {
    c_2.d(suffix, StringBuilder(tag).append(message).toString())
}

fun concatThreeStrings(prefix: String, middle: String, suffix: String): String = StringBuilder(prefix).append(middle).append(suffix).toString()

fun logMediationInfo(
    prefix: String,
    value: Boolean,
    middle: String,
    suffix: String,
) {
    // Booleans print as true or false, so prefix "ready=" with true gives ready=true, followed by
    // middle and suffix.
    MediationApiLog.i(prefix + value + middle + suffix)
}

/**
 * defaultValue is parsed before the lookup, so a non-numeric string throws NumberFormatException
 * even when key is present; optInt also falls back to that default when the stored value cannot be
 * read as a number.
 */
fun optIntParsed(defaultValue: String, jsonObject: JSONObject, key: String): Int = jsonObject.optInt(key, defaultValue.toInt())

/**
 * Mutates the caller's builder and returns nothing; for 3, "x", 4, ")" the builder gains 3x4).
 */
fun appendMixedFive(sb: StringBuilder, first: Int, middle: String, second: Int, end: String) {
    sb.append(first)
    sb.append(middle)
    sb.append(second)
    sb.append(end)
}

fun appendStrChar(sb: StringBuilder, prefix: String, middle: Char, suffix: String) {
    sb.append(prefix)
    sb.append(middle)
    sb.append(suffix)
}

fun concatThreeStr(prefix: String, middle: String, suffix: String): String = prefix + middle + suffix

fun appendAndLog(sb: StringBuilder, text: String, tag: String) {
    sb.append(text)
    // The whole builder is logged, including any text appended before this call, not only text.
    b.d(tag, sb.toString())
}

fun concatFourStrings(prefix: String, first: String, middle: String, suffix: String): String = prefix + first + middle + suffix

/**
 * The builder keeps the appended makeUrl result after the snapshot is returned.
 */
fun appendUrl(text: String, sb: StringBuilder): String = sb.append(UMLogUtils.makeUrl(text)).toString()

fun createLinearLayout(context: Context, id: Int): LinearLayout {
    val layout = LinearLayout(context)
    layout.id = id
    return layout
}

fun appendIntChar(sb: StringBuilder, number: Int, suffix: Char): String {
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
}

fun appendThreeStrings(sb: StringBuilder, part1: String, part2: String, part3: String) {
    sb.append(part1)
    sb.append(part2)
    sb.append(part3)
}

/**
 * replace clamps end to the builder length but throws StringIndexOutOfBoundsException when start
 * is negative, past the length or above end; abcdef with 1, 3, "X" and '!' gives aXdef!.
 */
fun replaceAndAppendChar(sb: StringBuilder, start: Int, end: Int, replacement: String, tail: Char): String = sb.replace(start, end, replacement).append(tail).toString()

fun appendFourStrings(sb: StringBuilder, first: String, second: String, third: String, fourth: String) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

fun appendIntString(sb: StringBuilder, number: Int, suffix: String): String {
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
}

/**
 * A null message appends the text null, and the full builder contents are logged, not only the
 * message.
 */
fun logErrorMessage(throwable: Throwable, sb: StringBuilder) {
    sb.append(throwable.message)
    SigmobLog.e(sb.toString())
}

fun appendLongString(sb: StringBuilder, number: Long, suffix: String): String {
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
}

/**
 * TextUtils.equals returns true when both the type and expected are null, and false when only one
 * is.
 */
fun isTypeEqual(tcElement: gb, expected: String): Boolean = TextUtils.equals(tcElement.tc().type, expected)

fun appendObjectString(sb: StringBuilder, value: Any?, suffix: String): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

/**
 * Matches by name only, so any other thread given the same name also returns true.
 */
fun isCurrentThread(name: String): Boolean = Thread.currentThread().name == name

fun appendStrTwoChars(sb: StringBuilder, text: String, tail1: Char, tail2: Char): String {
    sb.append(text)
    sb.append(tail1)
    sb.append(tail2)
    return sb.toString()
}

/**
 * A relative path is resolved against the process working directory.
 */
fun fileExists(path: String): Boolean = File(path).exists()

fun appendTwoStrings(sb: StringBuilder, first: String, second: String): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

/**
 * Int arithmetic wraps on overflow; a list hashCode of 97 with offset 1 and factor 31 gives (97 +
 * 1) * 31 = 3038.
 */
fun hashListMix(items: List<*>, offset: Int, factor: Int): Int = (items.hashCode() + offset) * factor

fun appendThreeAndBuild(sb: StringBuilder, part1: String, part2: String, part3: String): String {
    sb.append(part1)
    sb.append(part2)
    sb.append(part3)
    return sb.toString()
}

fun appendFourAndBuild(sb: StringBuilder, part1: String, part2: String, part3: String, part4: String): String {
    sb.append(part1)
    sb.append(part2)
    sb.append(part3)
    sb.append(part4)
    return sb.toString()
}

fun appendBoolChar(sb: StringBuilder, flag: Boolean, suffix: Char): String {
    sb.append(flag)
    sb.append(suffix)
    return sb.toString()
}

fun appendErrorText(throwable: Throwable, sb: StringBuilder): String {
    sb.append(throwable.message)
    return sb.toString()
}

fun newBuilderChar(initial: Char): StringBuilder = StringBuilder().append(initial)

fun newBuilderString(initial: String): StringBuilder = StringBuilder().append(initial)

/**
 * Computes sqrt(base^power1 + power2): base 3, power1 2 and power2 16 give sqrt(9 + 16) = 5.0, and
 * a negative sum yields NaN.
 */
fun sqrtOfPowerSum(base: Double, power1: Double, power2: Double): Double {
    val square = Math.pow(base, power1)
    return Math.sqrt(square + power2)
}

fun newBuilderStrIntStr(prefix: String, number: Int, suffix: String): StringBuilder = StringBuilder().append(prefix).append(number).append(suffix)

/**
 * Shifts, then scales, then adds: base 10, offset 2, scale 0.5 and factor 1 give (10 - 2) * 0.5 +
 * 1 = 5.0.
 */
fun scaleOffset(base: Float, offset: Float, scale: Float, factor: Float): Float = (base - offset) * scale + factor

fun newBuilderMixed(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder = StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)

/**
 * addRule with one argument anchors the rule to the parent, which suits rules such as centering or
 * parent alignment that take no sibling id.
 */
fun createRelativeParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(rule)
    return params
}

fun newBuilderLongPrefix(prefix: String, number: Long, suffix: String): StringBuilder = StringBuilder(prefix).append(number).append(suffix)

/**
 * value is the rule's subject, normally the id of a sibling view this one is positioned against.
 */
fun createRelativeParamsRule(width: Int, height: Int, rule: Int, value: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(rule, value)
    return params
}

fun newBuilderLongEmpty(prefix: String, number: Long, suffix: String): StringBuilder = StringBuilder().append(prefix).append(number).append(suffix)

fun createRelativeParamsTwoRules(width: Int, height: Int, rule1: Int, rule2: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(rule1)
    params.addRule(rule2)
    return params
}

/**
 * Runs the same d() chain as queryCache and returns hc() from its result.
 */
fun querySparseArray(index1: Int, type: Class<*>): SparseArray<*> {
    val cached = com.bytedance.sdk.openadsdk.w.c_2
        .d()
        .d(index1)
        .d(type)
    return cached.hc()
}

fun createRelativeLayout(context: Context, id: Int): RelativeLayout {
    val layout = RelativeLayout(context)
    layout.id = id
    return layout
}

fun newBuilderCopy(original: String, suffix: String): StringBuilder = StringBuilder(original).append(suffix)

fun createTextView(context: Context, id: Int): TextView {
    val view = TextView(context)
    view.id = id
    return view
}

fun queryCache(index1: Int, type: Class<*>): com.bytedance.sdk.openadsdk.w.c_2 = com.bytedance.sdk.openadsdk.w.c_2
    .d()
    .d(index1)
    .d(type)

fun newBuilderConcat(part1: String, part2: String): StringBuilder = StringBuilder().append(part1).append(part2)

fun newBuilderCopyThree(part1: String, part2: String, part3: String): StringBuilder = StringBuilder(part1).append(part2).append(part3)

fun createSplashMonitorInfo(status: Int): SplashMonitorInfo = SplashMonitorInfo().setStatus(status)

fun newBuilderThree(part1: String, part2: String, part3: String): StringBuilder = StringBuilder().append(part1).append(part2).append(part3)

/**
 * Logs prefix plus value and returns result unchanged, so a caller can log inline inside a return
 * expression.
 */
fun logAndReturn(
    prefix: String,
    value: Int,
    result: Int,
): Int {
    DebugLog.log(prefix + value)
    return result
}

fun newBuilderCopyFive(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder = StringBuilder(part1).append(part2).append(part3).append(part4).append(part5)

/**
 * Whatever mapper returns for the hc() value, including null, becomes this function's result.
 */
fun applyQuery(index1: Int, type: Class<*>, mapper: Function<Any?, Any?>): Any? {
    val cached = com.bytedance.sdk.openadsdk.w.c_2
        .d()
        .d(index1)
        .d(type)
    return mapper.apply(cached.hc())
}

fun newBuilderFive(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder = StringBuilder().append(part1).append(part2).append(part3).append(part4).append(part5)

fun getBaiduAdapter(className: String): Any? {
    val task = com.baidu.mobads.sdk.internal.c_2.a().a(className)
    return task.a()
}

/**
 * Unlike Collections.singletonMap, the result is mutable, so callers may add entries.
 */
fun singletonHashMap(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map[key] = value
    return map
}

fun hashStringMix(text: String, offset: Int, factor: Int): Int = (text.hashCode() + offset) * factor

/**
 * Keeps source's iteration order and copies entries by reference, so later puts into source do not
 * show here, but changes inside shared values do.
 */
fun copyToLinkedMap(source: Map<Any, Any>): LinkedHashMap<Any, Any> {
    val map = LinkedHashMap<Any, Any>()
    map.putAll(source)
    return map
}

/**
 * toHexString treats the value as unsigned and adds no padding or prefix: 255 appends ff and -1
 * appends ffffffff.
 */
fun appendHexInt(value: Int, sb: StringBuilder): String {
    sb.append(Integer.toHexString(value))
    return sb.toString()
}

/**
 * Each single call locks the map, but iterating it still needs a synchronized block on the
 * returned map.
 */
fun synchronizedHashMap(): MutableMap<Any, Any> = Collections.synchronizedMap(HashMap())

fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
    // getDeclaredMethod looks only on RecyclerView itself, and isAccessible lets the method be
    // invoked whatever its visibility; a missing method throws NoSuchMethodException, and the
    // result is appended through its toString.
    sb.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(view))
    return sb.toString()
}

fun restoreCanvasCount(targetCount: Int, canvas: Canvas, index1: Int, index2: Int) {
    // Pops the canvas save stack back to the level given by index1; restoreToCount throws
    // IllegalArgumentException if that level is below 1.
    canvas.restoreToCount(index1)
}

fun appendRecyclerDesc(recyclerView: com.bytedance.sdk.component.widget.recycler.RecyclerView, sb: StringBuilder): String {
    sb.append(recyclerView.d())
    return sb.toString()
}

fun createImageView(context: Context, id: Int): ImageView {
    val imageView = ImageView(context)
    imageView.id = id
    return imageView
}

fun appendNumberClassName(number: Number, builder: StringBuilder, separator: String): String {
    // A Kotlin Int arrives boxed, so 5 appends java.lang.Integer followed by separator.
    builder.append(number.javaClass.name).append(separator)
    return builder.toString()
}

fun putSparseTwo(data: Int, array: SparseArray<Any?>, key1: Int, key2: Int, type: Class<*>) {
    // SparseArray.put overwrites, so if key1 equals key2 the type replaces data and only one entry
    // remains.
    array.put(key1, data)
    array.put(key2, type)
}

fun buildIntString(prefix: String, value: Int): String = StringBuilder(prefix).append(value).toString()

fun putSparseThree(data: Int, array: SparseArray<Any?>, key1: Int, key2: Int, type: Class<*>, cacheSize: Int, key3: Int) {
    // Puts run in the order key1, key2, key3, so with duplicate keys the later value wins.
    array.put(key1, data)
    array.put(key2, type)
    array.put(key3, cacheSize)
}

fun concatInt(prefix: String, value: Int): String = prefix + value

fun putSparseObject(data: Int, array: SparseArray<Any?>, colorKey: Int, alignKey: Int, gravityValue: Any?) {
    array.put(colorKey, data)
    array.put(alignKey, gravityValue)
}

fun buildStrIntStr(prefix: String, centerX: Int, suffix: String): String = StringBuilder(prefix).append(centerX).append(suffix).toString()

fun appendHexAndLog(value: Int, sb: StringBuilder, tag: String) {
    sb.append(Integer.toHexString(value))
    c_2.d(tag, sb.toString())
}

fun concatStrIntStr(center: String, width: Int, suffix: String): String = center + width + suffix

fun styleTextView(view: TextView, end: TextUtils.TruncateAt?, maxLines: Int, hex: String, spUnit: Int, sizeSp: Float) {
    view.ellipsize = end
    view.setMaxLines(maxLines)
    // parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
    // IllegalArgumentException otherwise; spUnit is the TypedValue unit for sizeSp.
    view.setTextColor(Color.parseColor(hex))
    view.setTextSize(spUnit, sizeSp)
}

fun concatMixedFour(prefix: String, first: Int, middle: String, second: Int): String = prefix + first + middle + second

fun initAdManagers(
    managerA: com.bytedance.msdk.u.c_2,
    apiObject: hc,
    coreObject: tc,
    extraObject: com.bytedance.msdk.hc.b,
    params1: HashMap<Any, Any>,
    managerB: com.bytedance.msdk.u.c_2,
    params2: HashMap<Any, Any>
) {
    // an.d runs before b_2.d, and the second call takes its context from hc_2.getContext() rather
    // than from a parameter.
    an.d(managerA, apiObject, coreObject, extraObject, params1)
    b_2.d(hc_2.getContext(), managerB, params2)
}

fun concatMixedFive(prefix: String, first: Int, middle: String, second: Int, suffix: String): String = prefix + first + middle + second + suffix

fun logDebugConcat(
    prefix: String,
    value: Int,
    tag: String,
) {
    Log.d(tag, prefix + value)
}

fun setDrawableColor(hex: String, drawable: GradientDrawable, context: Context, value: Float): Int {
    // The drawable is colored first; the returned Int comes only from r_2.b on context and value,
    // not from the color.
    drawable.setColor(Color.parseColor(hex))
    return r_2.b(context, value)
}

fun appendModLength(value: String, divisor: Int, sb: StringBuilder) {
    // Appends the remainder as a number: hello with divisor 3 appends 2, and a divisor of 0 throws
    // ArithmeticException.
    sb.append(value.length % divisor)
}

fun concatLong(prefix: String, value: Long): String = prefix + value

fun logConcatBoxed(
    prefix: String,
    value: Boolean?,
) {
    DebugLog.log(prefix + value)
}

fun concatUri(prefix: String, uri: Uri?): String = prefix + uri

fun logException(
    prefix: String,
    exception: Exception,
    tag: String,
) {
    // As with logThrowable, only the exception's toString is logged, not its stack trace.
    Log.e(tag, prefix + exception)
}
