/*
 * Selects tab 0 by writing 0 into the view model's tabSelection when the bound command is called.
 */
package app.ui.callbacks

import com.zalledex.hfcxb.ui.MainViewModel
import mvvm.binding.command.VoidCallback

/**
 * 主页面ViewModel - Tab 0回调
 * 
 * 选择Tab 0（首页）
 */
class SelectTabZeroCallback(private val viewModel: MainViewModel) : VoidCallback {
    
    override fun call() {
        viewModel.tabSelection.value = 0
    }
}
