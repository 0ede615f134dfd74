/*
 * Holds an integer id, a Long value and a package name string.
 */
package com.zalledex.hfcxb.bean

data class ContactInfo (val id: Int, val contactInfo: Long, val packageName: String)
