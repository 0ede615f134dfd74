/*
 * Empty class posted through EventBus only as a signal with no payload.
 */
package com.zalledex.hfcxb.bean

class HotSetUpToFront {
}
