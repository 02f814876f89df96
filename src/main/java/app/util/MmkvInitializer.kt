/*
 * Opens the MMKV store that holds version-control records; the companion keeps one shared
 * instance.
 */
package app.util

import com.tencent.mmkv.MMKV

class MmkvInitializer : () -> MMKV {

    companion object {
        val instance = MmkvInitializer()
    }

    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("mmkv_version_ctrl")
    }
}
