// Stand-in for com.hhjz.pdlib (not served here): the privacy consent asked at start. Once agreed
// (kept in prefs), later starts agree at once; otherwise a plain dialog asks.
package com.hhjz.pdlib

import android.app.Activity
import android.app.AlertDialog

class AppStartPrivacyBuilder(private val activity: Activity) {
    interface AgreeListener {
        fun agree()
        fun disagree()
    }

    private var listener: AgreeListener? = null

    fun setAgreeListener(listener: AgreeListener): AppStartPrivacyBuilder {
        this.listener = listener
        return this
    }

    fun show() {
        val prefs = activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE)
        if (prefs.getBoolean("agreed", false)) {
            listener?.agree()
            return
        }
        AlertDialog.Builder(activity)
            .setMessage("请阅读并同意用户协议和隐私政策")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                prefs.edit().putBoolean("agreed", true).apply()
                listener?.agree()
            }
            .setNegativeButton("不同意") { _, _ -> listener?.disagree() }
            .show()
    }
}
