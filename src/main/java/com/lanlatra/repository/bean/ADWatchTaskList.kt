/*
 * Tracks how many ads the current user has watched and compares that count with the watch-task
 * thresholds from AppConfig. The count is kept in KeyValueStore under a key built from the tag,
 * the user id and a version, so each user has a separate count. Level, pending-task and config
 * checks re-read both the config and the stored count on each call.
 */
package com.lanlatra.repository.bean

import android.widget.Toast
import app.log.Logger
import app.storage.KeyValueStore
import app.storage.UserStore
import app.util.ListUtils
import app.util.ToastUtils
import com.lanlatra.basic.app.App

/**
 * <pre>
 *     desc   : 看广告任务
 * </pre>
 */
class ADWatchTaskList {
    /**
     * number : 观看次数
     */
    var title: String? = null
    var content: String? = null
    var number = 0

    companion object {
        const val KEY_TAG = "ADWatchTaskList"
        /**
         * Changing this version changes spKey, so counts stored under earlier keys are no longer
         * read.
         */
        const val KEY_TAG_VERSION = "V6"

        /**
         * 观看次数的存储 key
         */
        val spKey: String
            get() = KEY_TAG + "." + UserStore.getUserId().toString() + "." + KEY_TAG_VERSION

        /**
         * 添加看广告次数
         */
        fun addWatchCount(count: Int = 1) {
            // Read-modify-write of the stored count: with 3 stored and count = 1, 4 is written
            // back.
            val watchCount = this.watchCount + count
            KeyValueStore.DEFAULT.putInt(spKey, watchCount)
            // With no pending task left while tasks are configured, a toast is shown; this holds
            // on each later call as well.
            if (findPendingTask() == null && hasAdConfigList) {
                ToastUtils.show(App.getInstance(), "纯净模式已开启", Toast.LENGTH_LONG)
            }
        }

        val watchCount: Int
            /**
             * 获取已观看的广告数量
             */
            get() = KeyValueStore.DEFAULT.getInt(spKey)

        /**
         * 是否应该显示等级
         * @return true 显示 false 不显示
         */
        fun shouldShowLevel(type: Int): Boolean {
            // Types 9 and 15 show at level 1, every type shows from level 2 up, and nothing shows
            // at level 0.
            val count: Int = levelCount
            if (count == 0) return false

            // 等级为 1 时只有类型 9 和 15 显示
            if (count == 1 && type != 9 && type != 15) return false

            return true
        }

        val levelCount: Int
            /**
             * 返回应该显示几级
             */
            get() {
                val config = AppConfig.getAppConfig()
                // Level is the number of tasks whose threshold has been reached: thresholds 5, 10
                // and 20 with 12 watched give level 2; a missing config gives 0.
                val size = config?.getAllAdConfig()?.getWatchTaskList()
                    ?.filter { t: ADWatchTaskList -> isWatchCountReached(t.number) }?.size ?: 0
                Logger.e(KEY_TAG, "level -> $size")
                return size
            }

        /**
         * 是否已达到指定次数
         */
        fun isWatchCountReached(count: Int): Boolean {
            return watchCount >= count
        }

        val hasAdConfig: Boolean
            get() {
                val config = AppConfig.getAppConfig()
                return (config?.getAllAdConfig()?.getAdTaskCount() ?: 0) > 0
            }

        /**
         * 查找当前进度的任务
         */
        fun findPendingTask(): ADWatchTaskList? {
            // Returns the first task, in config order, whose threshold is not yet reached, or null
            // when every threshold is reached or no config exists.
            return AppConfig.getAppConfig()?.getAllAdConfig()?.getWatchTaskList()?.filter { watchTaskList: ADWatchTaskList ->
                val reached = isWatchCountReached(watchTaskList.number)
                Logger.e(
                    KEY_TAG,
                    watchCount.toString() + "/" + watchTaskList.number + " -> " + reached
                )
                !reached
            }?.let { ListUtils.getOrNull(it, 0) }
        }

        /**
         * 判断是否还有广告配置
         */
        val hasAdConfigList: Boolean
            get() {
                val config = AppConfig.getAppConfig()
                val configList = config?.getAllAdConfig()?.getWatchTaskList()
                return !configList.isNullOrEmpty()
            }

        /**
         * 打印调试信息
         */
        fun logDebugInfo() {
            val config = AppConfig.getAppConfig()
            Logger.e(KEY_TAG, config?.getAllAdConfig()?.getAdTaskCount().toString())
            Logger.e(
                KEY_TAG,
                findPendingTask()?.title.toString()
            )
            levelCount
        }
    }
}
