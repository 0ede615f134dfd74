// Stand-in for the ad SDK's cache query (the SDK is not served here):
// d() starts a query, d(index) and d(type) keep what they are given, hc() returns it as a SparseArray.
package com.bytedance.sdk.openadsdk.w

import android.util.SparseArray

class c_2 {
    var index: Int = 0
        private set
    var type: Class<*>? = null
        private set

    fun d(index: Int): c_2 {
        this.index = index
        return this
    }

    fun d(type: Class<*>): c_2 {
        this.type = type
        return this
    }

    /** A SparseArray holding type at index. */
    fun hc(): SparseArray<Any?> {
        val array = SparseArray<Any?>()
        array.put(index, type)
        return array
    }

    companion object {
        @JvmStatic
        fun d(): c_2 = c_2()
    }
}
