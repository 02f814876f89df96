/*
 * Shows a list of ad-watching tasks, taken from the app config, in which each row counts the
 * rewarded videos watched against that task's target. The adapter binds each row from the static
 * watch count in ADWatchTaskList. A row's button loads a rewarded video through the platform
 * loader chosen by the config. A verified reward raises that shared count and rebinds the adapter,
 * so every row's progress and state update together. The StatusLayout wraps the RecyclerView and
 * switches between loading, empty, error and content.
 */
package com.lanlatra.novel.modules.index.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.CommonLoadMoreViewHolder
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreCommonRecyclerViewAdapter
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.PopularizeBean
import com.lanlatra.repository.bean.ADWatchTaskList
import com.lanlatra.repository.bean.AppConfig
import ext.view.visibility.showOrHide
import app.ad.AdError
import app.ad.AdLoaderFactory
import app.ad.AdLoader
import framework.core.ad.reward.record.AdTimeRecorder
import framework.core.common.ui.AttachPresenter
import framework.core.common.ui.dialog.DialogHelper
import framework.core.common.ui.setStatusBar
import app.util.ScreenUtil
import app.util.getActivity
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import framework.core.modules.index.ui.contract.ADWatchTaskPresenter
import framework.core.modules.index.ui.contract.ADWatchTaskView

@Route(path = "/popular/ad_watch_task_list")
@AttachPresenter(ADWatchTaskPresenter::class)
class ADWatchTaskListActivity : BaseActivity(R.layout.activity_ad_watch_task_list), ADWatchTaskView {

    private var mPage = 1

    private lateinit var mSl: StatusLayout

    private val mRv by lazy { findViewById<RecyclerView>(R.id.rv_userlist) }
    private val mTopView by lazy { findViewById<FrameLayout>(R.id.id_top_view) }
    private val mBackView by lazy { findViewById<View>(R.id.id_back) }

    /**
     * Created lazily on first use in initView. This must happen after the layout is set, because
     * its rows call back into showRewardAd on this activity.
     */
    private val mAdapter: LoadMoreCommonRecyclerViewAdapter<ADWatchTaskList> by lazy {
        object : LoadMoreCommonRecyclerViewAdapter<ADWatchTaskList>() {
            private val icons = arrayOf(
                    R.mipmap.ic_ad_watch_task_6,
                    R.mipmap.ic_ad_watch_task_7)

            override fun getLoadMoreLayoutId(): Int {
                return R.layout.layout_ad_watch_task_list_loadmore_footer
            }

            override fun onCreateLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
                val result = super.onCreateLoadMoreViewHolder(parent)
                if (result is CommonLoadMoreViewHolder) {
                    result.setUseCustomLayout(true)
                }
                return result
            }

            override fun onBindItem(holder: CommonViewHolder, position: Int, o: ADWatchTaskList) {
                // Only the first two positions get an icon from the array. getOrNull skips the
                // call for any later position rather than throwing.
                icons.getOrNull(position)?.let { (holder.getView(R.id.iv_watch_ad_logo) as ImageView).setImageResource(it) }
                val btnWatchAd = (holder.getView(R.id.ivb_watch_ad) as ImageButton).apply {
                    setOnClickListener { showRewardAd() }
                }
                // Every row shows the same shared count against its own target, for example "1/3"
                // after one watch when number is 3.
                holder.setText(R.id.tv_watch_number, "${ADWatchTaskList.watchCount}/${o.number}")
                holder.setText(R.id.tv_title, o.title)
                holder.setText(R.id.tv_desc, o.content)

                bindWatchState(holder.getView(R.id.v_get),
                        holder.getView(R.id.v_getting),
                        btnWatchAd,
                        o.number)
            }

            /**
             * Once the count reaches totalNumber, the button is disabled and v_get is shown
             * instead of v_getting. Otherwise the button stays enabled and v_getting is shown.
             */
            private fun bindWatchState(vGet: View, vGetting: View, ivb: ImageButton, totalNumber: Int) {
                val isWatchCountReached = ADWatchTaskList.isWatchCountReached(totalNumber)
                ivb.isEnabled = !isWatchCountReached
                if (isWatchCountReached) {
                    vGet.showOrHide(true)
                    vGetting.showOrHide(false)
                } else {
                    vGet.showOrHide(false)
                    vGetting.showOrHide(true)
                }
            }

            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_ad_watch_task_list
        }
    }

    init {
        setStatusBar()
    }

    override fun initView() {
        mRv.adapter = mAdapter
        // The StatusLayout is built around the list, so the retry listener and every later show
        // call depend on this assignment.
        mSl = StatusLayout.createDefaultStatusLayout(mRv)
        mSl.showLoading()
        mSl.setRetryOnClickListener {
            mSl.showLoading()
            loadData()
        }
        mAdapter.setOnLoadMoreListener { loadData() }
        // Pads the top bar by the status bar height so its content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTopView.setPadding(0, ScreenUtil.getStatusBarHeight(context.getActivity()), 0, 0)
        }
        mBackView.setOnClickListener { finish() }
    }

    /**
     * If the config, its ad config or the task list is null, the elvis branch shows an error
     * dialog and the error state. Otherwise the whole list is shown as one final page, so the
     * footer reports that there is nothing more to load.
     */
    override fun loadData() = AppConfig.getAppConfig()?.getAllAdConfig()?.getWatchTaskList()?.let { showTaskList(it, true) }
            ?: DialogHelper.showError(this@ADWatchTaskListActivity, Exception("No Data")).also { mSl.showError() }

    override fun showPopularUsers(data: List<PopularUser>, isLastPage: Boolean) {
        if (mAdapter.isEmpty()) {
            mSl.showEmpty()
        } else {
            if (isLastPage) mAdapter.getLoadMoreViewHolder().loadNoMore() else {
                mPage++
                mAdapter.getLoadMoreViewHolder().loadComplete()
            }
            mSl.showContent()
        }
    }

    override fun onLoadFailed(throwable: Throwable?, o: Any?) {
        if (mAdapter.isEmpty()) {
            mSl.showError()
        } else {
            mAdapter.getLoadMoreViewHolder().loadFail()
        }
    }

    override fun showPopularize(data: PopularizeBean) = super.showPopularize(data)

    // Failed reward verifications in a row; after two the reward is granted anyway
    private var mUnverifiedCloseCount = 0

    /**
     * Called only from onRewardVerify. Refreshing the adapter rebinds the counts and the enabled
     * state of every row.
     */
    fun onRewardEarned() {
        ADWatchTaskList.addWatchCount()
        mAdapter.refresh()
        ADWatchTaskList.logDebugInfo()
    }

    private fun showRewardAd() {
        // Kept local, so each ad shown starts unrewarded, while mUnverifiedCloseCount carries
        // across ads.
        var rewarded = false
        DialogHelper.show(this)
        AppConfig.getAppConfig().run {
            AdLoaderFactory.of(getAdPlatform()).apply {
                // The loading dialog opened above is dismissed on a load error, on load or on
                // video completion, whichever fires.
                rewardVideoLoader().load(context, "download_reward_video", true, object : AdLoader.Listener {
                    override fun onRewardVerify() {
                        onRewardEarned()
                        rewarded = true
                    }

                    override fun onAdError(error: AdError) {
                        context.showToast("获取广告失败")
                        DialogHelper.dismiss(this@ADWatchTaskListActivity)
                    }

                    override fun onAdLoaded() {
                        DialogHelper.dismiss(this@ADWatchTaskListActivity)
                    }

                    override fun onVideoComplete() {
                        DialogHelper.dismiss(this@ADWatchTaskListActivity)
                    }

                    override fun onAdClose() {
                        // Trace with no verification: the first close makes the count 1 and the
                        // second makes it 2. The third close takes this branch because the count
                        // is at least 2. That branch shows the toast and records the time, but it
                        // does not call onRewardEarned, so the watch count is not raised.
                        if (rewarded || mUnverifiedCloseCount >= 2) {
                            mUnverifiedCloseCount = 0
                            // The count is reset before this check, so a close after the activity
                            // is destroyed still clears it, but skips the toast and the record.
                            if (isDestroyed) return
                            context.showToast("广告观看完成，已获得本次奖励", Toast.LENGTH_LONG)
                            AdTimeRecorder.record(-1L)
                        } else {
                            mUnverifiedCloseCount++
                            context.showToast(R.string.reward_verify_ad_fail_hint)
                        }
                    }
                })
            }
        }
    }

    /**
     * Clearing before adding replaces the rows, so a retry does not duplicate tasks.
     */
    private fun showTaskList(data: List<ADWatchTaskList>, isLastPage: Boolean) {
        mAdapter.clear()
        mAdapter.addAll(data)
        if (mAdapter.isEmpty()) {
            mSl.showEmpty()
        } else {
            if (isLastPage) mAdapter.getLoadMoreViewHolder().loadNoMore() else {
                mPage++
                mAdapter.getLoadMoreViewHolder().loadComplete()
            }
            mSl.showContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the rows whenever the screen returns to the foreground, so they reflect the
        // shared watch count even if it changed elsewhere.
        mAdapter.refresh()
    }

    override fun showFreeAdTime(data: FreeAdTime) = super.showFreeAdTime(data)
}
