// Stand-in for the ad mediation SDK's debug logger (the SDK is not served here):
// writes debug messages to android.util.Log.
package com.bytedance.msdk.d.u

import android.util.Log

object b {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
