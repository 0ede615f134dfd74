/*
 * Holds the main screen's selected tab index, starting at 0, plus five click commands, one per
 * tab. Each command wraps a callback that is handed this view model. MainActivity observes
 * tabSelection and also writes 0 to it on back press.
 */
package com.zalledex.hfcxb.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import app.binding.core.command.action.ClickCommand
import app.ui.callbacks.SelectTabFourCallback
import app.ui.callbacks.SelectTabOneCallback
import app.ui.callbacks.SelectTabThreeCallback
import app.ui.callbacks.SelectTabTwoCallback
import app.ui.callbacks.SelectTabZeroCallback

class MainViewModel(application: Application) : BaseViewModel(application) {
    val tabSelection = MutableLiveData(0)
    val homeTabCommand = ClickCommand<Any>(SelectTabZeroCallback(this))
    val dataTabCommand = ClickCommand<Any>(SelectTabOneCallback(this))
    val chartTabCommand = ClickCommand<Any>(SelectTabTwoCallback(this))
    val recordTabCommand = ClickCommand<Any>(SelectTabThreeCallback(this))
    val mineTabCommand = ClickCommand<Any>(SelectTabFourCallback(this))
}
