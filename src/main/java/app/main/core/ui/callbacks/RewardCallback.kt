package app.main.core.ui.callbacks

import com.zalledex.hfcxb.ui.home.HomeFragment

/** Runs once the reward of the unlock video is granted: the query of [type] opens. */
class RewardCallback(private val fragment: HomeFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        fragment.startQuery(type)
    }
}
