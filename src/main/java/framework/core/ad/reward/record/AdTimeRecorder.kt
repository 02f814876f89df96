package framework.core.ad.reward.record

import com.tencent.mmkv.MMKV

/**
 * Keeps the last ad-time record (-1 after a watched reward video).
 */
object AdTimeRecorder {
    /**
     * MMKV key; renaming it loses the value stored under the old key.
     */
    private const val KEY = "ad_time_record"

    fun record(time: Long) {
        MMKV.defaultMMKV().encode(KEY, time)
    }
}
