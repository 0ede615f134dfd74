// Stand-in for the Sigmob SDK's logger (the SDK is not served here):
// writes error messages to android.util.Log.
package com.czhj.sdk.logger

import android.util.Log

object SigmobLog {
    private const val TAG = "SigmobLog"

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
