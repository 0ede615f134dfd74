package app.main.core.ui.callbacks

import android.view.View
import com.zalledex.hfcxb.ui.MainActivity
import com.zalledex.hfcxb.ui.home.HomeFragment

/** The home header's data entry: switches to the data tab (1). */
class NetworkEntryClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.requireActivity() as MainActivity).viewModel.tabSelection.value = 1
    }
}
