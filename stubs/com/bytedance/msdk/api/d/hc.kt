// Stand-in for an ad mediation SDK API type (the SDK is not served here):
// an opaque object handed to com.bytedance.msdk.u.an.d.
package com.bytedance.msdk.api.d

open class hc
