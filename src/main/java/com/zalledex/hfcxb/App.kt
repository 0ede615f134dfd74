package com.zalledex.hfcxb

import android.app.Application
import app.usage.RechargeRecordStore

/** Named in the manifest; hands its context to the parts that keep or read data. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        RechargeRecordStore.init(this)
    }

    companion object {
        lateinit var instance: App
    }
}
