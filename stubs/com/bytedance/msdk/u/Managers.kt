// Stand-in for the ad mediation SDK's manager setup (the SDK is not served here):
// c_2 is a manager that records what an.d and b_2.d hand it.
package com.bytedance.msdk.u

import android.content.Context
import com.bytedance.msdk.api.d.hc
import com.bytedance.msdk.core.tc.tc

open class c_2 {
    var context: Context? = null
    var params: Map<Any, Any>? = null
    var apiObject: hc? = null
    var coreObject: tc? = null
    var extraObject: com.bytedance.msdk.hc.b? = null
}

object an {
    /** Hands the objects and params to manager. */
    @JvmStatic
    fun d(manager: c_2, apiObject: hc, coreObject: tc, extraObject: com.bytedance.msdk.hc.b, params: HashMap<Any, Any>) {
        manager.apiObject = apiObject
        manager.coreObject = coreObject
        manager.extraObject = extraObject
        manager.params = params
    }
}

object b_2 {
    /** Hands the context and params to manager. */
    @JvmStatic
    fun d(context: Context?, manager: c_2, params: HashMap<Any, Any>) {
        manager.context = context
        manager.params = params
    }
}
