/*
 * On click, sends the user to the system Usage Access settings screen unless usage access is
 * already granted, in which case nothing happens.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.usage.UsageAccessChecker
import com.zalledex.hfcxb.ui.fragment.Fragment3

class Fragment3UsageAccessClickListener(private val fragment: Fragment3) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireActivity()
        if (!UsageAccessChecker.isGranted(context)) {
            context.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
        }
    }
}
