package app.ad

import android.content.Context

/**
 * Loads one kind of ad; with [autoShow] the ad plays as soon as it is loaded.
 */
interface AdLoader {

    /**
     * Each call starts a new load; its listener receives that load's callbacks.
     */
    fun load(context: Context, codeId: String, autoShow: Boolean, listener: Listener)

    interface Listener {
        fun onAdError(error: AdError)

        fun onAdLoaded()

        fun onVideoComplete()

        fun onRewardVerify()

        fun onAdClose()
    }
}
