/*
 * Opens the system Usage Access settings screen on click, but only when Fragment2's hasPermission
 * flag is false and a live check through UsageAccessChecker also finds access not granted.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.usage.UsageAccessChecker
import com.zalledex.hfcxb.ui.fragment.Fragment2

class UsageAccessSettingsClickListener(private val fragment: Fragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!fragment.hasPermission) {
            val context = fragment.requireActivity()
            if (!UsageAccessChecker.isGranted(context)) {
                context.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
            }
        }
    }
}
