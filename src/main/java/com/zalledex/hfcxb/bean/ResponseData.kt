/*
 * Generic response wrapper with a message, a code and a typed payload, all nullable.
 */
package com.zalledex.hfcxb.bean

class ResponseData<T> {
    var msg: String? = null
    var code: String? = null
    var data:T? = null
}
