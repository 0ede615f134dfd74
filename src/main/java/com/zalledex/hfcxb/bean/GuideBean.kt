/*
 * Carries one optional drawable resource id shown on a guide page.
 */
package com.zalledex.hfcxb.bean

class GuideBean(
    var resId: Int? = null
)
