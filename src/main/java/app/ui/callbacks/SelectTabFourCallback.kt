/*
 * Selects tab 4 by writing 4 into the view model's tabSelection when the bound command is called.
 */
package app.ui.callbacks

import com.zalledex.hfcxb.ui.MainViewModel
import mvvm.binding.command.VoidCallback

/**
 * 主页面ViewModel - Tab 4回调
 * 
 * 选择Tab 4
 */
class SelectTabFourCallback(private val viewModel: MainViewModel) : VoidCallback {
    
    override fun call() {
        viewModel.tabSelection.value = 4
    }
}
