/*
 * Drives a first launch through the splash, the guide pages and the main screen, then checks that
 * a second launch skips the guide. Each activity is built by hand from the intent the one before
 * it started. The agree flag stored in shared preferences is what sends the later splash straight
 * to main.
 */
package com.zalledex.hfcxb

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.hhjz.adlib.HHADSDK
import com.zalledex.hfcxb.ui.GuideActivity
import com.zalledex.hfcxb.ui.HomeSplashActivity
import com.zalledex.hfcxb.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun firstLaunchShowsGuideThenMainAndLaterLaunchGoesStraightToMain() {
        HHADSDK.allSwitch = false
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        val guideIntent = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)
        // The splash finishes itself once it has started the guide.
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        // Each pass idles so the pager has laid out its current page, then taps that page through
        // the pager's inner RecyclerView; three taps move past the last page.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            val pager = guide.mViewDataBinding.viewPager
            val recycler = pager.getChildAt(0) as RecyclerView
            recycler.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        }
        val prefs = guide.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("agree", false))
        val mainIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // Main opens on tab 0 with the home fragment current; after it is destroyed, only the
        // stored preferences carry over to the next launch.
        val controller = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        val main = controller.get()
        assertEquals(0, main.viewModel.tabSelection.value)
        assertTrue(main.currentFragment === main.homeFragment)
        controller.destroy()

        // The stored agree flag is still in preferences, so this splash starts MainActivity
        // directly.
        val again = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
