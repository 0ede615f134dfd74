// Stand-in for a dynamic-layout element of the ad SDK (the SDK is not served here):
// gb holds a node whose type is read through tc().
package com.bytedance.sdk.component.adexpress.dynamic.b

open class gb(type: String? = null) {
    private val node = Node(type)

    open fun tc(): Node = node

    class Node(var type: String? = null)
}
