// Stand-in for com.svkj.basemvvm (not served here): the view model base of the app's screens.
package com.svkj.basemvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
