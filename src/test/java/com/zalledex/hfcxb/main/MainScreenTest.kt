/*
 * Exercises MainActivity's tab switching, back handling, hot splash, consent dialog, event-bus add
 * action and permission results. Interstitial requests are checked through the placement names
 * HHADSDK records, and AdManager's last show time is reset first so the throttle starts open. Each
 * built MainActivity is kept and destroyed after the test, since a live activity still reacts to
 * splashes and bus events.
 */
package com.zalledex.hfcxb.main

import android.Manifest.permission.*
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import app.common.core.permission.PermissionHelper
import app.usage.AdManager
import app.usage.ResultPair
import com.hhjz.adlib.HHADSDK
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.EB_ClickEvent
import com.zalledex.hfcxb.ui.AddRecordActivity
import com.zalledex.hfcxb.ui.HomeSplashActivity
import com.zalledex.hfcxb.ui.MainActivity
import com.zalledex.hfcxb.ui.mine.MineFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    private val ads get() = HHADSDK.requested

    @Before
    fun reset() {
        // Ad switches off, ad log empty, throttle open, no pending permission tip or callback, and
        // usage access denied, so no test depends on the order they run in.
        HHADSDK.allSwitch = false
        HHADSDK.rewardAdSwitch = false
        ads.clear()
        AdManager.getInstance().lastShowTime = 0
        PermissionHelper.tipDialog = null
        PermissionHelper.onGranted = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
    }

    @After
    fun destroy() = controllers.forEach { it.destroy() }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabsShowTheirFragmentsAndAskAnInterstitialAfterTheFirstDisplay() {
        val main = main()
        assertSame(main.homeFragment, main.currentFragment)
        assertEquals(listOf<String>(), ads)
        val b = main.mViewDataBinding
        for (tab in listOf(b.tabData, b.tabChart, b.tabRecord, b.tabMine, b.tabHome)) {
            val before = main.currentFragment!!
            // Reset before each tap so the throttle never blocks; the five taps then log cp5, cp6,
            // cp7, cp8 and cp4 in tab order.
            AdManager.getInstance().lastShowTime = 0
            tab.performClick(); idle()
            val shown = main.currentFragment!!
            // The previous fragment is hidden rather than removed, and the new one fills
            // frameLayout.
            assertTrue(shown !== before && before.isHidden && shown.isVisible)
            assertEquals(R.id.frameLayout, shown.id)
        }
        assertEquals(listOf("cp5", "cp6", "cp7", "cp8", "cp4"), ads)
        // The mine fragment is created on first selection and already has its view.
        assertTrue(main.mineFragment is MineFragment && main.mineFragment!!.view != null)

        // 500 ms throttle: a switch soon after the last interstitial asks none
        AdManager.getInstance().lastShowTime = System.currentTimeMillis() - 300
        b.tabMine.performClick(); idle()
        assertSame(main.mineFragment, main.currentFragment)
        assertEquals(5, ads.size)
        // 600 ms is past the throttle, so home asks cp4 again.
        AdManager.getInstance().lastShowTime = System.currentTimeMillis() - 600
        b.tabHome.performClick(); idle()
        assertEquals("cp4", ads.last())
    }

    @Test
    fun backReturnsHomeThenHintsThenFinishes() {
        val main = main()
        main.mViewDataBinding.tabChart.performClick(); idle()
        // Back on a non-home tab is consumed and returns to home without a toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null))
        idle()
        assertSame(main.homeFragment, main.currentFragment)
        assertNull(ShadowToast.getLatestToast())
        // Back on home first shows the exit hint without finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // The third back calls System.exit; a security manager that throws on exit keeps the test
        // JVM alive, and the finish that comes before the exit is still seen.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException()
        })
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
            fail()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(main.isFinishing)
    }

    private fun splash(hot: Boolean, max: Int) = Robolectric.buildActivity(HomeSplashActivity::class.java,
        Intent().putExtra("hotLaunch", hot).putExtra("adMaxCount", max)).setup().get()

    @Test
    fun hotSplashMakesLiveMainAskInterstitial2() {
        val main = main()
        // A cold splash and a hot one with adMaxCount 2 ask for nothing; a hot one with 1 finishes
        // and, once the looper runs, the live main asks cp2.
        splash(false, 0); splash(true, 2)
        assertEquals(listOf<String>(), ads)
        assertTrue(splash(true, 1).isFinishing)
        idle()
        assertEquals(listOf("cp2"), ads)
        var ok = false
        // With ads off, the success callback runs at once, before any idle.
        AdManager.getInstance().showInterstitial(main, 9, "", ResultPair({ ok = true }, null))
        assertTrue(ok)
    }

    @Test
    fun consentAgreeAsksInterstitial3AndIsKept() {
        main()
        // Refusing consent asks for no interstitial.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertEquals(listOf<String>(), ads)
        main()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(listOf("cp3"), ads)
        // reset clears the last dialog, so a null after main() shows that consent was stored and
        // the dialog skipped, while cp3 is still asked.
        ShadowAlertDialog.reset()
        main()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("cp3", "cp3"), ads)
    }

    @Test
    fun addClickEventOpensNewRecordOnlyWhenBothFlagsSet() {
        val main = main()
        // Posts with only one flag set start nothing.
        EventBus.getDefault().post(EB_ClickEvent(true, false))
        EventBus.getDefault().post(EB_ClickEvent(false, true))
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        EventBus.getDefault().post(EB_ClickEvent(true, true)); idle()
        val intent = shadowOf(main).nextStartedActivity
        assertTrue(Robolectric.buildActivity(AddRecordActivity::class.java, intent).setup().get().isNewRecord)
        // Removed from the list so @After does not destroy it twice; once destroyed, main ignores
        // the event.
        controllers.removeAt(0).destroy()
        EventBus.getDefault().post(EB_ClickEvent(true, true)); idle()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** Runs a permission result on [main] with a tip showing; true when onGranted ran. */
    private fun result(main: MainActivity, code: Int, vararg perms: String): Boolean {
        var granted = false
        PermissionHelper.onGranted = { granted = true }
        PermissionHelper.tipDialog = DialogFragment().also { it.show(main.supportFragmentManager, null) }
        idle()
        // The grant results are all 0; the outcomes below follow the shadow's granted permissions
        // instead, as the deny step shows.
        main.onRequestPermissionsResult(code, arrayOf(*perms), IntArray(perms.size))
        return granted
    }

    @Test
    fun permissionResultsRunOnGrantedOrStoreDenialFlags() {
        val main = main()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val prefs = main.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
        app.grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_FINE_LOCATION)
        // A request code other than PermissionHelper's is ignored: no callback runs and the tip
        // stays up.
        assertFalse(result(main, 1, WRITE_EXTERNAL_STORAGE))
        assertTrue(PermissionHelper.tipDialog!!.dialog!!.isShowing)
        // The matching code runs onGranted and dismisses the tip.
        assertTrue(result(main, PermissionHelper.requestCode, WRITE_EXTERNAL_STORAGE, CAMERA))
        assertFalse(PermissionHelper.tipDialog!!.dialog!!.isShowing)
        assertTrue(result(main, PermissionHelper.requestCode, RECORD_AUDIO))
        assertFalse(result(main, PermissionHelper.requestCode, ACCESS_FINE_LOCATION))
        // After the location result and the audio-with-camera result, the stored flags are denied
        // and deniedCamera.
        assertFalse(result(main, PermissionHelper.requestCode, RECORD_AUDIO, CAMERA))
        assertEquals(setOf("denied", "deniedCamera"), prefs.all.keys)
        // Once storage read and audio are denied, write stores deniedSdcard, audio stores
        // deniedAudio, and onGranted does not run.
        app.denyPermissions(READ_EXTERNAL_STORAGE, RECORD_AUDIO)
        assertFalse(result(main, PermissionHelper.requestCode, WRITE_EXTERNAL_STORAGE))
        assertFalse(result(main, PermissionHelper.requestCode, RECORD_AUDIO))
        assertEquals(setOf("denied", "deniedCamera", "deniedSdcard", "deniedAudio"), prefs.all.keys)
        // With the flags cleared, a camera-only result stores only deniedCamera.
        prefs.edit().clear().commit()
        assertFalse(result(main, PermissionHelper.requestCode, CAMERA))
        assertEquals(setOf("deniedCamera"), prefs.all.keys)
    }
}
