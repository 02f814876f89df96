package app.util

import com.tencent.mmkv.MMKV

/**
 * A cache of at most [size] entries kept in [mmkv]; MmkvKt.lruFor hands out one per store and size.
 */
class MmkvCache(val mmkv: MMKV, val size: Int)
