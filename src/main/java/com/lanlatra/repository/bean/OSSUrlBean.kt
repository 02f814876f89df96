/*
 * Holds domain URLs in a companion singleton that is stored as JSON in MMKV under sp_oss_config;
 * saveConfig replaces both the cached object and the stored copy.
 */
package com.lanlatra.repository.bean

import app.util.GsonProvider
import com.tencent.mmkv.MMKV

class OSSUrlBean {
    var coverDomain: String? = null
    var staticDomain: String? = null
    var apiDomain: String? = null
    var cacheDomain: String? = null
    var imageDomain: String? = null
    var shareDownUrl: String? = null


    companion object {
        val EMPTY = OSSUrlBean()
        var _instance: OSSUrlBean? = null

        @JvmStatic
        val instance: OSSUrlBean?
            get() {
                // EMPTY marks a failed load: after one read that finds nothing or fails to parse,
                // instance returns null without reading MMKV again until saveConfig sets a real
                // value.
                if (_instance == EMPTY) {
                    return null
                }
                if (_instance == null) {
                    val str = MMKV.defaultMMKV().decodeString("sp_oss_config")
                    if (str != null) {
                        runCatching {
                            _instance = GsonProvider.getGson().fromJson(str, OSSUrlBean::class.java)
                        }
                    }
                }
                if (_instance == null) {
                    _instance = EMPTY

                    return null
                }
                return _instance
            }

        fun saveConfig(ossUrlBean: OSSUrlBean) {
            _instance = ossUrlBean
            MMKV.defaultMMKV().encode("sp_oss_config", GsonProvider.getGson().toJson(ossUrlBean))
        }
    }
}
