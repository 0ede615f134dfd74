/*
 * Empty view model type for GuideActivity, adding nothing to BaseViewModel.
 */
package com.zalledex.hfcxb.ui

import android.app.Application

import com.svkj.basemvvm.base.BaseViewModel

class GuideViewModel(application: Application) : BaseViewModel(application)
