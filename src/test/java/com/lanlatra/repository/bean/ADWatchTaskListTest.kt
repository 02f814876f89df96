/*
 * Tests the ADWatchTaskList object. Its watch count is stored in MMKV under a key that includes
 * the user id, and its tasks are thresholds read from AppConfig's allAdConfig.watchTaskList.
 * `levelCount` is how many thresholds the count has reached, `findPendingTask` returns the first
 * threshold not yet reached, and `shouldShowLevel` decides by type what is shown at the current
 * level. `setUp` installs a config with thresholds 3, 5 and 10.
 */
package com.lanlatra.repository.bean

import app.util.GsonProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ADWatchTaskListTest {

    private fun config(json: String) {
        AppConfig.sInstance = GsonProvider.getGson().fromJson(json, AppConfig::class.java)
    }

    @Before
    fun setUp() {
        // The thresholds are 3, 5 and 10, and adTaskCount is 0.
        config("{allAdConfig: {adTaskCount: 0, watchTaskList: [{title: 'a', number: 3}, {title: 'b', number: 5}, {title: 'c', number: 10}]}}")
    }

    @Test
    fun progressThroughTheTasks() {
        assertEquals(0, ADWatchTaskList.watchCount)
        assertEquals("a", ADWatchTaskList.findPendingTask()?.title)
        assertEquals(0, ADWatchTaskList.levelCount)
        assertFalse(ADWatchTaskList.shouldShowLevel(9))
        // With 6 watches, 3 and 5 are reached, so the level is 2 and the pending task is "c" (10).
        ADWatchTaskList.addWatchCount(6)
        assertEquals(6, ADWatchTaskList.watchCount)
        assertEquals(2, ADWatchTaskList.levelCount)
        assertEquals("c", ADWatchTaskList.findPendingTask()?.title)
        // A count of 6 has reached 5 but not 10.
        assertTrue(ADWatchTaskList.isWatchCountReached(5))
        assertFalse(ADWatchTaskList.isWatchCountReached(10))
        ADWatchTaskList.logDebugInfo()
        ADWatchTaskList.addWatchCount()
        assertEquals(7, ADWatchTaskList.watchCount)
    }

    @Test
    fun levelOneShowsOnlyTypesNineAndFifteen() {
        // At level 1 only types 9 and 15 are shown, and type 1 is not.
        ADWatchTaskList.addWatchCount(3)
        assertEquals(1, ADWatchTaskList.levelCount)
        assertTrue(ADWatchTaskList.shouldShowLevel(9))
        assertTrue(ADWatchTaskList.shouldShowLevel(15))
        assertFalse(ADWatchTaskList.shouldShowLevel(1))
        // At 5 watches, level 2, type 1 is shown as well.
        ADWatchTaskList.addWatchCount(2)
        assertTrue(ADWatchTaskList.shouldShowLevel(1))
    }

    @Test
    fun reachingTheLastTaskToastsEachTime() {
        // Nine watches are still below the last threshold of 10, so no toast appears yet.
        ADWatchTaskList.addWatchCount(9)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The tenth watch reaches the last task: nothing is pending and the toast appears.
        ADWatchTaskList.addWatchCount()
        assertNull(ADWatchTaskList.findPendingTask())
        assertEquals("纯净模式已开启", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Every later watch shows the toast again.
        ADWatchTaskList.addWatchCount()
        assertEquals("纯净模式已开启", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun countIsKeptPerUser() {
        ADWatchTaskList.addWatchCount(2)
        // The key includes user id 0.
        assertEquals("ADWatchTaskList.0.V6", ADWatchTaskList.spKey)
        // A different user id reads its own count, which starts at 0.
        MMKV.defaultMMKV().encode("user_id", 42)
        assertEquals(0, ADWatchTaskList.watchCount)
        ADWatchTaskList.addWatchCount()
        assertEquals(1, ADWatchTaskList.watchCount)
        MMKV.defaultMMKV().encode("user_id", 0)
        // Switching back to user 0 restores its count of 2.
        assertEquals(2, ADWatchTaskList.watchCount)
    }

    @Test
    fun configChecksReadDifferentFields() {
        // `hasAdConfigList` depends on the task list and `hasAdConfig` on adTaskCount: here the
        // list is present and the count is 0.
        assertTrue(ADWatchTaskList.hasAdConfigList)
        assertFalse(ADWatchTaskList.hasAdConfig)
        // With only adTaskCount 2 and no list, nothing is pending, and adding a watch shows no
        // toast.
        config("{allAdConfig: {adTaskCount: 2}}")
        assertFalse(ADWatchTaskList.hasAdConfigList)
        assertTrue(ADWatchTaskList.hasAdConfig)
        assertNull(ADWatchTaskList.findPendingTask())
        ADWatchTaskList.addWatchCount()
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
