/*
 * Builds ad loaders for one platform. The reward-video loader passes each RewardVideoSdk callback
 * on to the AdLoader listener. With autoShow set, it shows the ad right after reporting it as
 * loaded.
 */
package app.ad

import adsdk.RewardVideoSdk
import android.content.Context

/**
 * The ad loaders of one ad platform.
 */
class AdLoaderFactory private constructor(private val platform: String?) {

    fun rewardVideoLoader(): AdLoader = object : AdLoader {
        override fun load(context: Context, codeId: String, autoShow: Boolean, listener: AdLoader.Listener) {
            // The platform and the code id reach the SDK as one id. For example, platform a and
            // code 101 give a/101, and a null platform gives null/101.
            RewardVideoSdk.load(context, "$platform/$codeId", object : RewardVideoSdk.Callback {
                override fun onLoaded(ad: RewardVideoSdk.Ad) {
                    listener.onAdLoaded()
                    if (autoShow) ad.show()
                }

                override fun onError(code: Int, message: String) = listener.onAdError(AdError(code, message))

                override fun onVideoComplete() = listener.onVideoComplete()

                override fun onRewardVerify() = listener.onRewardVerify()

                override fun onClose() = listener.onAdClose()
            })
        }
    }

    companion object {
        fun of(platform: String?) = AdLoaderFactory(platform)
    }
}
