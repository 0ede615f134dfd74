// Stand-in for the Kwad SDK's logger (the SDK is not served here):
// writes debug messages to android.util.Log.
package com.kwad.sdk.core.d

import android.util.Log

object c_2 {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
