/*
 * Application start-up: keeps the instance for getInstance, initializes MMKV, then registers the
 * stats tracker and comic pick services with ServiceManager.
 */
package com.lanlatra.basic.app

import android.app.Application
import app.stats.StatsTracker
import com.tencent.mmkv.MMKV
import common.app.comicpick.api.ComicPickService
import common.app.comicpick.api.ListComicPickService
import module.service.ServiceManager
import stats.LogStatsTracker

/**
 * The app's start-up: the key-value store and the services the code looks up.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first because NetworkUtil reads getInstance; reading instance before this throws,
        // since it is lateinit.
        instance = this
        // KeyValueStore and UserStore open the default store only after this.
        MMKV.initialize(this)
        ServiceManager.getInstance().register(StatsTracker::class.java, LogStatsTracker())
        ServiceManager.getInstance().register(ComicPickService::class.java, ListComicPickService())
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
