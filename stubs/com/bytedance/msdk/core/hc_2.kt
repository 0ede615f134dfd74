// Stand-in for the ad mediation SDK's core holder (the SDK is not served here):
// keeps the application context that init was given.
package com.bytedance.msdk.core

import android.content.Context

object hc_2 {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The context given to init, or null before it. */
    @JvmStatic
    fun getContext(): Context? = appContext
}
