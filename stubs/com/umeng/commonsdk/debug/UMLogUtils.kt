// Stand-in for the Umeng SDK's log helper (the SDK is not served here):
// makeUrl turns a text into a URL string carrying it.
package com.umeng.commonsdk.debug

import java.net.URLEncoder

object UMLogUtils {
    /** Example: "a b" gives "log?text=a+b". */
    @JvmStatic
    fun makeUrl(text: String): String = "log?text=" + URLEncoder.encode(text, "UTF-8")
}
