// Stand-in for the ad mediation SDK's MediationApiLog (the SDK is not served here):
// writes info messages to android.util.Log.
package com.bytedance.msdk.adapter.baidu.base.utils

import android.util.Log

object MediationApiLog {
    private const val TAG = "MediationApiLog"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }
}
