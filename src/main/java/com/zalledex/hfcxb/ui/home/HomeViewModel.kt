/*
 * Holds an Int LiveData for the home screen; HomeFragment obtains it through provideViewModel.
 */
package com.zalledex.hfcxb.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel

class HomeViewModel(application: Application) : BaseViewModel(application) {
    val resultLiveData = MutableLiveData<Int>()
}
