/*
 * Selects tab 1 by writing 1 into the view model's tabSelection when the bound command is called.
 */
package app.ui.callbacks

import com.zalledex.hfcxb.ui.MainViewModel
import mvvm.binding.command.VoidCallback

/**
 * 主页面ViewModel - Tab 1回调
 * 
 * 选择Tab 1
 */
class SelectTabOneCallback(private val viewModel: MainViewModel) : VoidCallback {
    
    override fun call() {
        viewModel.tabSelection.value = 1
    }
}
