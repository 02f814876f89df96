package com.lanlatra.basic.app

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * The app's start-up: the key-value store and the services the code looks up.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
