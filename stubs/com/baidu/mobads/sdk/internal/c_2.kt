// Stand-in for the Baidu ad SDK's class loader helper (the SDK is not served here):
// c_2.a().a(className).a() loads the named class.
package com.baidu.mobads.sdk.internal

class c_2 {
    fun a(className: String): Task = Task(className)

    class Task(val className: String) {
        /** The loaded class, or null if there is none by that name. */
        fun a(): Any? = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun a(): c_2 = c_2()
    }
}
