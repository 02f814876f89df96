/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: an ad loads at once and, shown,
 * "plays" at once and reports video complete, reward verified and closed. Only a test's own call
 * (nextResult) makes the next load fail or the next play skip the reward.
 */
package adsdk

import android.content.Context

object RewardVideoSdk {

    enum class Result { REWARD, NO_REWARD, ERROR }

    /** What the next load gives; set only by tests. */
    @JvmStatic
    var nextResult = Result.REWARD

    interface Callback {
        fun onLoaded(ad: Ad)

        fun onError(code: Int, message: String)

        fun onVideoComplete()

        fun onRewardVerify()

        fun onClose()
    }

    class Ad internal constructor(private val rewarded: Boolean, private val callback: Callback) {
        fun show() {
            if (rewarded) {
                callback.onVideoComplete()
                callback.onRewardVerify()
            }
            callback.onClose()
        }
    }

    fun load(context: Context, slotId: String, callback: Callback) {
        val result = nextResult
        nextResult = Result.REWARD
        if (result == Result.ERROR) callback.onError(-1, "no ad for $slotId")
        else callback.onLoaded(Ad(result == Result.REWARD, callback))
    }
}
