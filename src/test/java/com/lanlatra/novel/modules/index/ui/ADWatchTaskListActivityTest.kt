/*
 * Drives ADWatchTaskListActivity against a fake RewardVideoSdk, where `nextResult` decides how the
 * next video ends: REWARD, NO_REWARD or ERROR. `watch` sets that result, taps the first row's
 * watch button and idles the main looper so the callbacks run, and the test then reads the row
 * counters, the latest toast and the "ad_time_record" value in MMKV. `setUp` clears AppConfig and
 * resets the fake to REWARD, so every test starts from the same state.
 */
package com.lanlatra.novel.modules.index.ui

import adsdk.RewardVideoSdk
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.GsonProvider
import app.util.ScreenUtil
import com.lanlatra.novel.modules_index.R
import com.lanlatra.repository.bean.ADWatchTaskList
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ADWatchTaskListActivityTest {

    @Before
    fun setUp() {
        // Clearing the cached AppConfig keeps a config set in one test, such as the empty one
        // below, out of the others.
        AppConfig.sInstance = null
        RewardVideoSdk.nextResult = RewardVideoSdk.Result.REWARD
    }

    /**
     * The main looper is idled after setup so the activity's posted loading has run before rows
     * are read.
     */
    private fun open() = Robolectric.buildActivity(ADWatchTaskListActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun ADWatchTaskListActivity.row(position: Int): View {
        val rv = findViewById<RecyclerView>(R.id.rv_userlist)
        // A spec of 0 is UNSPECIFIED in both directions; the layout that follows gives the rows
        // their holders.
        rv.measure(0, 0)
        rv.layout(0, 0, 320, 2000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun ADWatchTaskListActivity.watch(result: RewardVideoSdk.Result) {
        // The result has to be set before the click, because the click starts the video and the
        // fake reads `nextResult` then.
        RewardVideoSdk.nextResult = result
        row(0).findViewById<View>(R.id.ivb_watch_ad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun watchingARewardVideoCountsAndRefreshesTheRows() {
        val activity = open()
        assertEquals("免广告阅读", activity.row(0).text(R.id.tv_title))
        assertEquals("0/3", activity.row(0).text(R.id.tv_watch_number))
        assertEquals("0/5", activity.row(1).text(R.id.tv_watch_number))
        // While a task is not yet reached, its row shows the in-progress marker.
        assertEquals(View.VISIBLE, activity.row(0).findViewById<View>(R.id.v_getting).visibility)
        activity.watch(RewardVideoSdk.Result.REWARD)
        assertEquals("1/3", activity.row(0).text(R.id.tv_watch_number))
        assertEquals("广告观看完成，已获得本次奖励", ShadowToast.getTextOfLatestToast())
        // A rewarded watch leaves -1 under "ad_time_record".
        assertEquals(-1L, MMKV.defaultMMKV().decodeLong("ad_time_record"))
        // Two more rewards reach 3 of 3 on the first row: it shows the reached marker, hides the
        // in-progress one and disables its button, while the 5-watch row stays enabled.
        repeat(2) { activity.watch(RewardVideoSdk.Result.REWARD) }
        val reached = activity.row(0)
        assertEquals(View.VISIBLE, reached.findViewById<View>(R.id.v_get).visibility)
        assertEquals(View.GONE, reached.findViewById<View>(R.id.v_getting).visibility)
        assertFalse(reached.findViewById<View>(R.id.ivb_watch_ad).isEnabled)
        assertTrue(activity.row(1).findViewById<View>(R.id.ivb_watch_ad).isEnabled)
    }

    @Test
    fun closingWithoutRewardHintsUntilTheThirdClose() {
        val activity = open()
        // The first two closes without a reward show the hint from the string resources.
        activity.watch(RewardVideoSdk.Result.NO_REWARD)
        assertEquals(activity.getString(R.string.reward_verify_ad_fail_hint), ShadowToast.getTextOfLatestToast())
        activity.watch(RewardVideoSdk.Result.NO_REWARD)
        assertEquals(activity.getString(R.string.reward_verify_ad_fail_hint), ShadowToast.getTextOfLatestToast())
        // The third close shows the reward toast and writes -1 to the record.
        activity.watch(RewardVideoSdk.Result.NO_REWARD)
        assertEquals("广告观看完成，已获得本次奖励", ShadowToast.getTextOfLatestToast())
        assertEquals(-1L, MMKV.defaultMMKV().decodeLong("ad_time_record"))
        // The third close is not added to the watch count, which stays at 0.
        assertEquals(0, ADWatchTaskList.watchCount)
    }

    @Test
    fun adErrorShowsAToast() {
        val activity = open()
        // An ad error shows a toast and leaves the counter at 0/3.
        activity.watch(RewardVideoSdk.Result.ERROR)
        assertEquals("获取广告失败", ShadowToast.getTextOfLatestToast())
        assertEquals("0/3", activity.row(0).text(R.id.tv_watch_number))
    }

    @Test
    fun noAdConfigShowsAnErrorDialog() {
        // An empty JSON object gives a config with no ad settings, and opening the activity then
        // shows an error AlertDialog.
        AppConfig.sInstance = GsonProvider.getGson().fromJson("{}", AppConfig::class.java)
        open()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun topViewIsPaddedForTheStatusBarAndBackFinishes() {
        val activity = open()
        // The top view is padded by the status bar height; the next check that it is above 0 keeps
        // this from passing as 0 equals 0.
        assertEquals(ScreenUtil.getStatusBarHeight(activity), activity.findViewById<View>(R.id.id_top_view).paddingTop)
        assertTrue(activity.findViewById<View>(R.id.id_top_view).paddingTop > 0)
        activity.findViewById<View>(R.id.id_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
