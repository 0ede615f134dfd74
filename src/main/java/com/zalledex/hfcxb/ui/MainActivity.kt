/*
 * Runs the main screen: it shows the privacy prompt, links the view model's tab selection to a tab
 * observer, and handles bus events, back presses and permission results. The view model's
 * tabSelection LiveData holds the shared tab state. The back key writes 0 to it, and
 * MainTabObserver receives each change. EventBus registration in initView is undone in onDestroy.
 * The two subscriber methods either open the add-record screen or show an interstitial. Permission
 * results end in either a call to PermissionHelper.onGranted or a denied flag saved in shared
 * preferences.
 */
package com.zalledex.hfcxb.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hhjz.pdlib.AppStartPrivacyBuilder
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.EB_ClickEvent
import com.zalledex.hfcxb.bean.HotSetUpToFront
import com.zalledex.hfcxb.databinding.ActivityMainBinding
import com.zalledex.hfcxb.ui.fragment.Fragment2
import com.zalledex.hfcxb.ui.fragment.Fragment3
import com.zalledex.hfcxb.ui.fragment.Fragment4
import com.zalledex.hfcxb.ui.home.HomeFragment
import com.zalledex.hfcxb.ui.mine.MineFragment
import app.ui.callbacks.MainTabObserver
import app.usage.AdManager
import app.usage.AppTraffic
import app.common.core.permission.PermissionHelper
import app.common.base.utils.TextFormatUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tools.utils.toast

class MainActivity : MvvmActivity<ActivityMainBinding, MainViewModel>(), AppStartPrivacyBuilder.AgreeListener {
    /**
     * Compared with homeFragment on back press. While both are still null they compare equal, so
     * back goes straight to the exit check.
     */
    var currentFragment: Fragment? = null

    var mFragmentManager: FragmentManager? = null
    var homeFragment: HomeFragment? = null
    var fragment2: Fragment2? = null
    var fragment3: Fragment3? = null
    var fragment4: Fragment4? = null
    var mineFragment: MineFragment? = null

    override fun initView() {
        // EventBus throws if the same subscriber is registered twice, so this must run once per
        // instance and be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        println("onCreate=============")
        mFragmentManager = supportFragmentManager
        // commit() writes synchronously on the calling thread.
        val sharedPreferences: SharedPreferences = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = sharedPreferences.edit()
        // The agree flag is stored as true on every start, whatever the user picks in the privacy
        // prompt that initData shows.
        edit.putBoolean("agree", true)
        edit.commit()
    }

    override fun initListener() {
        // Using this activity as the lifecycle owner means MainTabObserver gets tab changes only
        // while the activity is at least started. It also receives the current value, initially 0,
        // when it subscribes.
        viewModel.tabSelection.observe(this, MainTabObserver(this))
    }

    override fun agree() {
        // Shows an interstitial hosted by this activity once the privacy prompt is accepted.
        AdManager.getInstance().showInterstitial(this, 3, "首页冷启动展示插屏", null)
    }

    override fun disagree() {

    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initData() {
        // The activity passes itself as the listener, so the prompt's outcome comes back through
        // agree() or disagree().
        AppStartPrivacyBuilder(this).setAgreeListener(this).show()
    }

    override fun initViewModel(): MainViewModel {
        return provideViewModel(MainViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Starts at zero, so the first press always passes the two-second test and only shows the
     * toast.
     */
    private var lastBackPressTime: Long = 0
    var skipTabAd = true

    override fun getBindingVariable(): Int {
        return ActivityMainBinding.VARIABLE_VIEW_MODEL
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any tab other than home is sent back to tab 0 and the key is consumed, so a back
            // press on another tab never counts toward exiting.
            if (currentFragment != homeFragment) {
                viewModel.tabSelection.value = 0
                return true
            }
            // A second back press within two seconds exits the app
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                toast("再点一次退出应用")
                return true
            }
            // Reached only when the previous press was within 2000 ms. Presses 1500 ms apart exit;
            // presses 2500 ms apart just show the toast again and restart the window.
            finish()
            // finish() alone does not end the process; System.exit(0) ends it right after.
            System.exit(0)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The context is read before the dialog is dismissed. With no tip dialog it is null, and
        // the result is then ignored entirely.
        val context = PermissionHelper.tipDialog?.dialog?.context
        // grantResults is never read; every branch asks checkSelfPermission for the current state
        // instead.
        if (requestCode == PermissionHelper.requestCode) {
            val isShowing = PermissionHelper.tipDialog?.dialog?.isShowing == true
            if (isShowing) {
                PermissionHelper.tipDialog?.dialog?.dismiss()
            }
            if (context != null) {
                // Branches are tried in order and only the first match runs, so a request holding
                // both storage and location is handled as storage only.
                if (TextFormatUtil.contains(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Both read and write must be granted, even though only WRITE is looked for in
                    // the request.
                    if (ContextCompat.checkSelfPermission(
                            context, "android.permission.READ_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            context, "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionHelper.onGranted?.invoke()
                    } else {
                        // Denied flags go to a different preferences file from the one initView
                        // writes, and nothing here clears them.
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                            .putBoolean("deniedSdcard", true).commit()
                    }
                } else if (TextFormatUtil.contains(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    if (ContextCompat.checkSelfPermission(
                            context, "android.permission.ACCESS_COARSE_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            context, "android.permission.ACCESS_FINE_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionHelper.onGranted?.invoke()
                    } else {
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                            .putBoolean("denied", true).commit()
                    }
                } else if (TextFormatUtil.contains(permissions, "android.permission.RECORD_AUDIO") && TextFormatUtil.contains(
                        permissions, "android.permission.CAMERA"
                    )
                ) {
                    // This combined audio-and-camera case has to come before the single-permission
                    // branches below, which would otherwise catch it and record only one flag.
                    if (ContextCompat.checkSelfPermission(
                            context, "android.permission.CAMERA"
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            context, "android.permission.RECORD_AUDIO"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionHelper.onGranted?.invoke()
                    } else {
                        // Each denial is flagged on its own: with audio granted and camera
                        // refused, only deniedCamera is written.
                        if (ContextCompat.checkSelfPermission(
                                context, "android.permission.RECORD_AUDIO"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                                .putBoolean("deniedAudio", true).commit()
                        }
                        if (ContextCompat.checkSelfPermission(
                                context, "android.permission.CAMERA"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                                .putBoolean("deniedCamera", true).commit()
                        }
                    }
                } else if (TextFormatUtil.contains(permissions, "android.permission.RECORD_AUDIO")) {
                    if (ContextCompat.checkSelfPermission(
                            context, "android.permission.RECORD_AUDIO"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionHelper.onGranted?.invoke()
                    } else {
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                            .putBoolean("deniedAudio", true).commit()
                    }
                } else if (TextFormatUtil.contains(permissions, "android.permission.CAMERA")) {
                    if (ContextCompat.checkSelfPermission(
                            context, "android.permission.CAMERA"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionHelper.onGranted?.invoke()
                    } else {
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE).edit()
                            .putBoolean("deniedCamera", true).commit()
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity.
        this.setIntent(intent)
    }


    override fun onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the handler can start an activity without
     * switching threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EB_ClickEvent) {
        // Both flags must be true for handleAddClick to run.
        if (event.clickEvent && event.clickFromAdd) {
            handleAddClick()
        }
    }

    private fun handleAddClick() {
        startActivity(Intent(this, AddRecordActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotSetUpToFront(hotToFront: HotSetUpToFront?) {
        // Shows an interstitial each time a HotSetUpToFront event is posted.
        AdManager.getInstance().showInterstitial(this, 2, "首页热启动展示插屏", null)
    }

    companion object {
        /**
         * JvmField exposes the list to Java callers as a plain static field, with no getter or
         * setter.
         */
        @JvmField
        var todayTraffic: List<AppTraffic>? = null
    }

}
