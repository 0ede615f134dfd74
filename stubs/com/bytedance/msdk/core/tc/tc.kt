// Stand-in for an ad mediation SDK core type (the SDK is not served here):
// an opaque object handed to com.bytedance.msdk.u.an.d.
package com.bytedance.msdk.core.tc

open class tc
