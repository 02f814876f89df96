/*
 * Shows a blocking dialog that offers further reading in exchange for a rewarded video ad, a
 * sharing page, or both, depending on two AppConfig switches read once at construction. The init
 * block picks one of three layouts, fills in the texts and wires the clicks. onClick hides the
 * dialog, shows the host's loading indicator and starts loadRewardVideo. The inner RewardListener
 * then drives the outcome: it retries a failed load once, shows the dialog again after a failure
 * or an unverified close, and on success runs finishRewardFlow. Counters and flags live on the
 * dialog, so they persist across attempts and retries.
 */
package app.reader.dialog

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import app.ad.AdError
import app.ad.AdLoader
import app.ad.AdLoaderFactory
import app.dialog.BaseDialog
import app.network.NetworkUtil
import app.stats.StatsTracker
import app.ui.LoadingHost
import app.util.getActivity
import app.util.ThemeUtil
import app.util.ToastUtils
import app.util.lazy
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.repository.bean.ADWatchTaskList
import com.lanlatra.repository.bean.AppConfig
import com.lanlatra.simple_skin_lib.R.style
import com.lanlatra.basic.app.App
import common.log.DebugLog
import okhttp3.MediaType

/**
 * 阅读章节 - 观看视频广告弹窗
 */
class RewardVideoDialog(
    context: Context,
    private val cancelListener: () -> Unit,
    private val rewardVerify: (isVideoComplete: Boolean) -> Unit
) : BaseDialog(
    context,
    if (ThemeUtil.isNightMode(App.getInstance())) style.AppTheme_Dialog_Night else style.AppTheme_Dialog
),
    View.OnClickListener {
    /**
     * Read from AppConfig in init. finishRewardFlow passes coins > 0 to rewardVerify, so that
     * argument follows the configured coins.
     */
    private var coins: Int = 0
    private val tvReadTime: SimpleTextView
    private val tvLookVideo: SimpleTextView
    private val llAddCoins: View
    private val tvNot: SimpleTextView
    private val tvGold: SimpleTextView
    /**
     * These views are nullable because not every layout chosen in init contains them, so every use
     * goes through a safe call.
     */
    private val ivNot: View?
    private val taskBanner: View?
    private val tvTaskComplete1: TextView?
    private val tvTaskComplete2: TextView?

    private var loadRetryCount = 0//加载广告的重试次数
    private var videoWatched: Boolean = false
    /**
     * Counts closes without reward verification; onAdClose uses it to cap how often the dialog is
     * shown again.
     */
    private var closeRetryCount = 0
    private var rewardVerified = false // 是否收到奖励验证回调

    // 推广可获得免费阅读时长开关
    private val popularizeEnabled = AppConfig.getAppConfig().isPopularizeEnabled()

    // 观看视频可获得免费阅读时长开关
    private val rewardEnabled = AppConfig.getAppConfig().isRewardVideoEnabled()
    companion object {

        private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")

        private val apiV1Service by lazy(ApiServiceProvider())
    }

    init {
        if (popularizeEnabled && rewardEnabled) {
            // 看视频与推广两个开关均打开时
            setContentView(if (ADWatchTaskList.hasAdConfigList) {
                    // 展示 强验证观看视频任务
                    R.layout.dialog_continue_read_with_task
                } else {
                    R.layout.dialog_continue_read_with_popularize
                }
            )
        } else {
            setContentView(R.layout.dialog_continue_read)
        }
        // 初始化视图
        tvLookVideo = findViewById(R.id.tv_look_video)
        tvNot = this.findViewById(R.id.tv_not)
        tvReadTime = findViewById(R.id.tv_read_time)
        tvGold = findViewById(R.id.tv_gold)
        llAddCoins = findViewById(R.id.ll_add_coins)
        ivNot = findViewById<View?>(R.id.iv_not)
        taskBanner = findViewById<View?>(R.id.id_content4)
        tvTaskComplete1 = findViewById<TextView?>(R.id.tv_task_complete1)
        tvTaskComplete2 = findViewById<TextView?>(R.id.tv_task_complete2)


        if (rewardEnabled) {
            val readTime = AppConfig.getAppConfig().getReadTimeReward()
            val s = readTime.toString()
            val spannableString =
                SpannableString("看视频解锁" + s + "分钟阅读时间")
            // The span covers the digits after the five-character prefix, for example "30" spans 5
            // to 7.
            spannableString.setSpan(TimeHighlightSpan(context), 5, s.length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvReadTime.setText(spannableString)
            tvReadTime.setText("看视频可获得继续阅读资格")

            if (popularizeEnabled) {
                //两种功能都开启，为去推广控件设置点击事件
                setViewClickListener(R.id.tv_popularize, this)
            }
        } else if (popularizeEnabled) {
            tvReadTime.setText("推广可得免费阅读时长\n解锁后需重新进入")
            // Changing the button's id routes its click to the tv_popularize branch of onClick.
            // With video rewards off, the main button then opens sharing instead of loading an ad.
            tvLookVideo.setId(R.id.tv_popularize)
            tvLookVideo.setText("去推广解锁")
        }

        tvLookVideo.setOnClickListener(this)
        tvNot.setOnClickListener(this)
        ivNot?.setOnClickListener(this)
        taskBanner?.setOnClickListener(this)

        tvTaskComplete1?.apply {
            val task = ADWatchTaskList.findPendingTask()
            setText("观看 ${task?.number} 条广告，则可享有 “${task?.title}” 资格。")
        }
        tvTaskComplete2?.apply {
            val task = ADWatchTaskList.findPendingTask()
            // The remaining count is floored at zero. For example, a task number of 5 with
            // watchCount 2 shows 3, and with watchCount 7 it shows 0. A missing task counts as 0.
            setText("离 “全天无限阅读” 仅差 ${((task?.number ?: 0) - ADWatchTaskList.watchCount).coerceAtLeast(0)} 次")
        }



        coins = AppConfig.getAppConfig().getRewardCoins()
        if (coins > 0) {
            tvGold.setText("+$coins" + "金币");
            llAddCoins.visibility = View.VISIBLE
        } else {
            llAddCoins.visibility = View.GONE
        }

        // Back presses and outside touches do not close the dialog. Within this class it closes
        // only through tv_not/iv_not or finishRewardFlow.
        setCancelable(false)
    }

    /**
     * Debug builds show the raw error text, while other builds show a generic network message.
     * Either way an adFailure event is reported.
     */
    private fun showAdFailure(error: String) =
        ToastUtils.show(
            context,
            if (DebugLog.isDebug()) error else "获取广告失败,请检查你的网络!"
        ).also {
            reportEvent("adFailure", error)
        }


    /**
     * 上报stats
     */
    fun reportEvent(eventType: String, errorMsg: String?) {
        // Sends retryLimit along with each event. When no StatsTracker service is found, nothing
        // is recorded.
        statsTracker?.track(retryLimit, eventType, errorMsg);
    }

    private fun showOpenVideoFailure() = ToastUtils.show(
        context,
        "打开视频失败,请检查你的网络!"
    )

    /**
     * The value is 3 when both switches are on, otherwise 1. It is only passed to the stats
     * tracker and does not bound the load retries.
     */
    private val retryLimit: Int by lazy { if (rewardEnabled && popularizeEnabled) 3 else 1 }

    private val statsTracker: StatsTracker? by lazy(StatsServiceProvider())


    /**
     * 查找广告承载的加载控制器
     */
    private fun findRewardHost(): LoadingHost? =
        context.getActivity() as? LoadingHost

    /**
     * Also hides the host's loading indicator, which may still be showing from onClick.
     */
    override fun dismiss() {
        super.dismiss()
        findRewardHost()?.hideLoading()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_look_video -> when {
                !NetworkUtil.isConnected() -> showAdFailure("请打开手机网络再试")
                else -> {

                    // hide() is used instead of dismiss() so the listener can show() this dialog
                    // again after a failed or unverified ad.
                    hide()
                    findRewardHost()?.showLoading()
                    loadRewardVideo()
                }
            }
            R.id.tv_popularize -> jump2Share()
            R.id.id_content4 -> ARouter.getInstance().build("/popular/ad_watch_task_list").navigation(context)

            // Declining dismisses the dialog first, then notifies the caller through
            // cancelListener.
            R.id.tv_not,R.id.iv_not -> {
                dismiss()
                cancelListener()
            }

        }

    }

    private fun jump2Share() {
        // The cast is unchecked: the host activity must be a ReaderActivityComic, or this throws
        // ClassCastException before navigating.
        val activity =
            context.getActivity() as ReaderActivityComic
        val collBookBean = activity.getCollBookBean()

        ARouter.getInstance()
            .build("/bookstore/book_detail_share")
            .withParcelable("coll_book", collBookBean)
            .navigation(context)
    }

    /**
     * 加载激励广告流程 （包含重试逻辑）
     */
    private fun loadRewardVideo(
        listener: RewardListener? = null//默认值null，重试情况下，会存在提供默认listener
    ) {
        /**
         * 激励广告
         */
        reportEvent("adClick", null)
        // Every call, retries included, reports adClick first. The ad platform comes from
        // AppConfig and the placement key is fixed. A retry passes the existing listener instead
        // of creating a new one.
        AdLoaderFactory
            .of(AppConfig.getAppConfig().getAdPlatform())
            .rewardVideoLoader()
            .load(
                context,
                "unlock_read_reward_video",
                true,
                listener
                    ?: RewardListener()
            )

    }

    /**
     * 激励广告监听
     */
    inner class RewardListener : AdLoader.Listener {
        /**
         * When offline, no retry is made: the dialog comes back and a toast is shown at once.
         */
        override fun onAdError(error: AdError) {
            if (!NetworkUtil.isConnected()) {
                //没网直接弹toast
                this@RewardVideoDialog.show()
                findRewardHost()?.hideLoading()
                showOpenVideoFailure()
                return
            }
            if (loadRetryCount < 1) {// 默认最多重试一次
                // loadRetryCount is never reset, so at most one retry happens over the dialog's
                // lifetime, not once per click. The retry is posted to the host with a delay of
                // 2000 ms.
                loadRetryCount++
                findRewardHost()?.postDelayed({ loadRewardVideo(this) }, 2000L)

            } else {
                // After the retry also fails, the dialog is shown again so the user can try again
                // or decline.
                this@RewardVideoDialog.show()
                findRewardHost()?.hideLoading()
                showOpenVideoFailure()
            }
        }
        override fun onAdLoaded() {
            findRewardHost()?.hideLoading()
        }

        override fun onVideoComplete() {
            findRewardHost()?.hideLoading()
            videoWatched = true
        }

        /**
         * Verification sets both flags. onAdClose reads rewardVerified to decide whether to grant
         * the reward.
         */
        override fun onRewardVerify() {
            rewardVerified = true
            videoWatched = true

        }

        override fun onAdClose() {
            reportEvent("adPlayFinish", null)
            // 区间为空，条件恒不成立
            if (loadRetryCount in 1..0 && !videoWatched) {

            } else {
                findRewardHost()?.hideLoading()
                // Without verification, the first close shows the dialog again and sets
                // closeRetryCount to 1, and the second sets it to 2. The third close then finishes
                // the flow anyway, because closeRetryCount >= 2.
                if (rewardVerified || closeRetryCount >= 2) {

                    finishRewardFlow()

                    return

                }
                this@RewardVideoDialog.show()
                closeRetryCount++
                ToastUtils.show(
                    context,
                    R.string.reward_verify_ad_fail_hint
                )
            }
        }

        /**
         * Grants the reward: it records the watch, closes the dialog and loading indicator, and
         * tells the caller.
         */
        private fun finishRewardFlow() {

            // Records this watch with ADWatchTaskList, whose task list the init texts read.
            ADWatchTaskList.addWatchCount()

            findRewardHost()?.hideLoading()

            this@RewardVideoDialog.dismiss()
            ToastUtils.show(
                context,
                "恭喜您获得继续阅读资格"
            )
            // Called after dismiss, so the caller acts on a closed dialog.
            rewardVerify.invoke(coins > 0)
        }

    }
}
