package app.main.core.ui.callbacks

import android.view.View
import com.zalledex.hfcxb.ui.MainActivity
import com.zalledex.hfcxb.ui.home.HomeFragment

/** The home header's records entry: switches to the records tab (3). */
class CombinedEntryClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.requireActivity() as MainActivity).viewModel.tabSelection.value = 3
    }
}
