/*
 * Reads and writes ints by key in an MMKV store, which the given function opens on each call.
 */
package app.storage

import com.tencent.mmkv.MMKV

/**
 * Small values kept on MMKV.
 */
class KeyValueStore private constructor(private val open: () -> MMKV) {

    fun getInt(key: String): Int = open().decodeInt(key)

    fun putInt(key: String, value: Int) {
        open().encode(key, value)
    }

    companion object {
        /**
         * MMKV.initialize, done in App.onCreate, must run before first use.
         */
        val DEFAULT = KeyValueStore { MMKV.defaultMMKV() }
    }
}
