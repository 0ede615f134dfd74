package com.zalledex.hfcxb.bean

/** Posted on EventBus; MainActivity opens a new record when both flags are set. */
class EB_ClickEvent(val clickEvent: Boolean, val clickFromAdd: Boolean)
