/*
 * Opens RewardVideoDialog over a comic reader activity and scripts the fake ad SDK through
 * RewardVideoSdk.nextResult. The tests cover a rewarded view, no network, a failed open with one
 * delayed retry, and closes without reward. They also cover the task banner and buttons, the
 * layout chosen by AppConfig switches, and the night theme. Each test reads back dialog
 * visibility, toasts, reward and cancel callbacks, the watch count and the events logged by the
 * stats service.
 */
package app.reader.dialog

import adsdk.RewardVideoSdk
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.util.GsonProvider
import com.lanlatra.novel.modules.index.ui.ADWatchTaskListActivity
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.ADWatchTaskList
import com.lanlatra.repository.bean.AppConfig
import module.service.ServiceManager
import app.stats.StatsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stats.LogStatsTracker
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardVideoDialogTest {

    private lateinit var activity: ReaderActivityComic
    private var cancelled = 0
    private val rewards = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        // Clearing the cached config makes the next getAppConfig read the bundled asset again,
        // unless a test installs its own through config.
        AppConfig.sInstance = null
        RewardVideoSdk.nextResult = RewardVideoSdk.Result.REWARD
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivityComic::class.java)
            .putExtra("coll_book", CollBookBean("42", "Book"))
        activity = Robolectric.buildActivity(ReaderActivityComic::class.java, intent).setup().get()
    }

    private fun config(json: String) {
        // Replaces the cached config directly, so fields the JSON omits keep their Java defaults
        // of false, 0 or null.
        AppConfig.sInstance = GsonProvider.getGson().fromJson(json, AppConfig::class.java)
    }

    /**
     * Each dialog counts cancels and records every reward result passed to its callback.
     */
    private fun open() = RewardVideoDialog(activity, { cancelled++ }, { rewards += it }).apply { show() }

    private fun RewardVideoDialog.click(id: Int, result: RewardVideoSdk.Result = RewardVideoSdk.Result.REWARD) {
        // The result is set before the click so the SDK call the click triggers returns it.
        RewardVideoSdk.nextResult = result
        findViewById<View>(id).performClick()
        // Runs posted main-thread work so the ad result is handled before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RewardVideoDialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The cast shows the registered stats service here is a LogStatsTracker holding its events.
     */
    private fun events() = (ServiceManager.getInstance().getService(StatsTracker::class.java) as LogStatsTracker).events

    @Test
    fun watchingTheVideoUnlocksReading() {
        val dialog = open()
        dialog.click(R.id.tv_look_video)
        // A rewarded view closes the dialog, counts one watch and reports true once.
        assertFalse(dialog.isShowing)
        assertEquals(1, ADWatchTaskList.watchCount)
        assertEquals(listOf(true), rewards)
        assertEquals("恭喜您获得继续阅读资格", ShadowToast.getTextOfLatestToast())
        assertTrue(events().any { it.startsWith("adClick retryLimit=3") })
        assertTrue(events().any { it.startsWith("adPlayFinish") })
    }

    @Test
    fun noNetworkShowsAToastAndKeepsTheDialog() {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the dialog stays open, shows a toast and logs a failure.
        shadowOf(manager).setActiveNetworkInfo(null)
        val dialog = open()
        dialog.click(R.id.tv_look_video)
        assertTrue(dialog.isShowing)
        assertEquals("获取广告失败,请检查你的网络!", ShadowToast.getTextOfLatestToast())
        assertTrue(events().any { it.startsWith("adFailure") })
    }

    @Test
    fun anErrorIsRetriedOnceAfterTwoSeconds() {
        val dialog = open()
        // An error closes the dialog at once.
        dialog.click(R.id.tv_look_video, RewardVideoSdk.Result.ERROR)
        assertFalse(dialog.isShowing)
        RewardVideoSdk.nextResult = RewardVideoSdk.Result.ERROR
        // At 1.9 s the retry has not run; by 2.1 s it has, and its second error reshows the dialog
        // with a toast and no reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertFalse(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(dialog.isShowing)
        assertEquals("打开视频失败,请检查你的网络!", ShadowToast.getTextOfLatestToast())
        assertTrue(rewards.isEmpty())
    }

    @Test
    fun closingWithoutRewardReshowsUntilTheThirdClose() {
        val dialog = open()
        // The first two closes without reward keep the dialog open and show the hint.
        repeat(2) {
            dialog.click(R.id.tv_look_video, RewardVideoSdk.Result.NO_REWARD)
            assertTrue(dialog.isShowing)
            assertEquals(activity.getString(R.string.reward_verify_ad_fail_hint), ShadowToast.getTextOfLatestToast())
        }
        // The third close without reward still grants it: the dialog closes, with one reward of
        // true and one watch.
        dialog.click(R.id.tv_look_video, RewardVideoSdk.Result.NO_REWARD)
        assertFalse(dialog.isShowing)
        assertEquals(listOf(true), rewards)
        assertEquals(1, ADWatchTaskList.watchCount)
    }

    @Test
    fun taskBannerOpensTheTaskListAndNotNowCancels() {
        val dialog = open()
        // With the config read in setUp, both banner texts show 3 remaining ads.
        assertEquals("观看 3 条广告，则可享有 “免广告阅读” 资格。", dialog.text(R.id.tv_task_complete1))
        assertEquals("离 “全天无限阅读” 仅差 3 次", dialog.text(R.id.tv_task_complete2))
        dialog.click(R.id.id_content4)
        // Tapping the banner starts the task list activity.
        assertEquals(ADWatchTaskListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        dialog.click(R.id.tv_not)
        assertFalse(dialog.isShowing)
        // Both the not-now text and the close icon count as cancels.
        assertEquals(1, cancelled)
        open().click(R.id.iv_not)
        assertEquals(2, cancelled)
    }

    @Test
    fun layoutFollowsTheSwitches() {
        open().run {
            assertNotNull(findViewById(R.id.id_content4))
            // Without a test config the banner shows and the coin line reads +10.
            assertEquals("+10金币", text(R.id.tv_gold))
            assertEquals("看视频可获得继续阅读资格", text(R.id.tv_read_time))
        }
        // Turning popularize on replaces the banner with a popularize button, and zero coins hides
        // the coin row.
        config("{popularizeEnabled: true, rewardVideoEnabled: true, rewardCoins: 0, allAdConfig: {}}")
        open().run {
            assertNull(findViewById(R.id.id_content4))
            assertNotNull(findViewById(R.id.tv_popularize))
            assertEquals(View.GONE, findViewById<View>(R.id.ll_add_coins).visibility)
        }
        // Reward video alone shows the video button and no popularize button.
        config("{rewardVideoEnabled: true}")
        open().run {
            assertNull(findViewById(R.id.tv_popularize))
            assertNotNull(findViewById(R.id.tv_look_video))
        }
        // Popularize alone changes the hint and drops the video button; its button routes through
        // ARouter to the share page.
        config("{popularizeEnabled: true}")
        open().run {
            assertEquals("推广可得免费阅读时长\n解锁后需重新进入", text(R.id.tv_read_time))
            assertNull(findViewById(R.id.tv_look_video))
            assertEquals("去推广解锁", text(R.id.tv_popularize))
            click(R.id.tv_popularize)
            assertTrue(ShadowLog.getLogsForTag("ARouter").any { it.msg.contains("/bookstore/book_detail_share") })
        }
    }

    @Test
    fun nightModeUsesTheNightTheme() {
        // Set before opening, the night qualifier makes the dialog's theme resolve the night
        // window background.
        RuntimeEnvironment.setQualifiers("+night")
        val value = TypedValue()
        open().context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        assertEquals(com.lanlatra.basic.R.drawable.bg_dialog_night, value.resourceId)
    }
}
