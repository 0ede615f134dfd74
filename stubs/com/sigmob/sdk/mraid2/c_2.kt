// Stand-in for the Sigmob SDK's MRAID bridge (the SDK is not served here):
// a(script) keeps each script it is sent and logs it.
package com.sigmob.sdk.mraid2

import android.util.Log

open class c_2 {
    val sent = mutableListOf<String>()

    open fun a(script: String) {
        sent.add(script)
        Log.d("mraid2", script)
    }
}
