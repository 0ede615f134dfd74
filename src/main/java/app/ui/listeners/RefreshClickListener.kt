/*
 * Each click requests an interstitial ad from AdManager for Fragment2's activity, then reloads the
 * fragment's records, but only when usage access is granted.
 */
package app.ui.listeners

import android.view.View
import com.zalledex.hfcxb.ui.fragment.Fragment2
import app.usage.UsageAccessChecker
import app.usage.AdManager

class RefreshClickListener(private val fragment: Fragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        AdManager.getInstance().showInterstitial(
            fragment.requireActivity(),
            10,
            "流量监控刷新插屏",
            null
        )
        if (UsageAccessChecker.isGranted(fragment.requireActivity())) {
            fragment.loadRecords()
        }
    }
}
