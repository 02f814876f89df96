/*
 * Sends each circle request (content lists, comments, replies, topics, reports and deletions) to
 * the model from onCreateModel, and wraps every call in an observer built by createObserver. Each
 * observer passes the response either to a callback from the caller or to mView, and on failure
 * usually shows the error message as a toast through context. Methods that call mView.showStatus
 * close that status with dismissLoading on both success and failure. Loaded topic lists are also
 * cached in the default MMKV store before they are handed back.
 */
package app.circle.comment

import android.content.Context
import app.mvp.BasePresenter
import app.mvp.LoadingParams
import app.net.errorMessage
import app.rx.callback.createObserver
import app.util.encodeParcelableCollection
import app.util.showToast
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopic
import cn.a.comic.api.circle.bean.CircleTopicList
import com.lanlatra.novel.modules_index.R
import com.tencent.mmkv.MMKV

/**
 * mModel and mView, used throughout, come from BasePresenter and are typed as CircleCommentApi and
 * CircleCommentView by the generic arguments here.
 */
internal class CircleCommentPresenter(context: Context) :
    BasePresenter<CircleCommentApi, CircleCommentView>(context), CircleCommentContract {

    /**
     * Each presenter creates its own CircleCommentModel as the model that every request below goes
     * through.
     */
    override fun onCreateModel(): CircleCommentApi = CircleCommentModel()

    override fun loadContentList(
        type: Int,
        topicId: Int,
        page: Int,
        pageSize: Int,
        onLoaded: ((CircleContentListBean) -> Unit)?
    ) {
        // onLoaded is only called on success; a failure is shown as a toast.
        mModel.loadContentList(type, topicId, page, pageSize, createObserver(onNext = {
            onLoaded?.invoke(it.data)
        }, onError = { error ->
            context.showToast(error.errorMessage())
        }))
    }

    /**
     * No loading status is shown here; onPublished runs only on success, and a failure only
     * produces a toast.
     */
    override fun publishComment(cartoonId: String, content: String, topicIds: String, onPublished: (() -> Unit)?) {
        mModel.publish(cartoonId, content, topicIds, createObserver(onNext = {
            onPublished?.invoke()
        }, onError = { error ->
            context.showToast(error.errorMessage())
        }))
    }

    override fun submitReport(
        type: Int,
        targetId: Int?,
        content: String,
        onSubmitted: (() -> Unit)?
    ) {
        // The message comes from a string resource, unlike the literal messages used by the other
        // loading states in this class.
        mView.showStatus(LoadingParams { setMessage(context.getText(R.string.submitting)) })
        // Both branches dismiss the loading state, and onSubmitted runs only after a successful
        // submit.
        mModel.submitReport(type, targetId, content, createObserver(onNext = {
            mView.dismissLoading()
            onSubmitted?.invoke()
        }, onError = { error ->
            context.showToast(error.errorMessage())
            mView.dismissLoading()
        }))
    }

    override fun deleteComment(tid: Int) {
        mView.showStatus(LoadingParams { setMessage("删除中") })
        // The view receives true or false first, then a toast shows the server's own message on
        // success or the error message on failure, and only then is loading dismissed.
        mModel.deleteComment(tid, createObserver(onNext = {
            mView.onDeleteCommentResult(true)
            context.showToast(it.message)
            mView.dismissLoading()
        }, onError = { error ->
            mView.onDeleteCommentResult(false)
            context.showToast(error.errorMessage())
            mView.dismissLoading()
        }))
    }

    override fun deleteReply(replyBean: CircleCommentReply) {
        mView.showStatus(LoadingParams { setMessage("删除中") })
        // Only the id is sent, but the whole replyBean is passed back to the view so it can remove
        // that exact item.
        mModel.deleteReply(replyBean.id, createObserver(onNext = {
            mView.onReplyDeleted(replyBean)
            mView.dismissLoading()
        }, onError = { error ->
            mView.dismissLoading()
            context.showToast(error.errorMessage())
        }))
    }

    /**
     * Success shows nothing; a failure is shown as a toast.
     */
    override fun topState(tid: Int, pid: Int, state: Boolean) {
        mModel.topState(tid, pid, state, createObserver(onNext = {
            if (!isAttached() && state) {
            }
        }, onError = {
            context.showToast(it.errorMessage())
            if (!isAttached() && state) {
            }
        }))
    }

    /**
     * Same pattern as topState: success is silent, and a failure shows a toast.
     */
    override fun essenceState(tid: Int, pid: Int, state: Boolean) {
        mModel.essenceState(tid, pid, state, createObserver(onNext = {
            if (!isAttached() && state) {
            }
        }, onError = {
            context.showToast(it.errorMessage())
            if (!isAttached() && state) {
            }
        }))
    }

    override fun deleteTopicComment(
        tid: Int,
        pid: Int,
        state: Boolean
    ) {
        // Follows the topState pattern, with the state flag sent to the model unchanged.
        mModel.deleteTopicComment(tid, pid, state, createObserver(onNext = {
            if (!isAttached() && state) {
            }
        }, onError = {
            context.showToast(it.errorMessage())
            if (!isAttached() && state) {
            }
        }))
    }

    override fun deleteTopic(topicId: Int, onDeleted: (() -> Unit)?) {
        // The callback runs before the fixed success toast, and a failure skips the callback.
        mModel.deleteTopic(topicId, createObserver(onNext = {
            onDeleted?.invoke()
            context.showToast("删除成功")
        }, onError = { error ->
            context.showToast(error.errorMessage())
        }))
    }

    /**
     * A failure shows no toast; the view gets false and null data, so onLoadCommentSuccess must
     * accept a null list.
     */
    override fun loadComments(orderBy: Int, topicId: Int, page: Int) {
        mModel.loadComments(
            orderBy,
            topicId,
            page,
            createObserver(onNext = {
                mView.onLoadCommentSuccess(true, it.data)
            }, onError = {
                mView.onLoadCommentSuccess(false, null)
            })
        )
    }

    /**
     * Fetches one page of replies for a single comment with a fixed size of 10, taking the comment
     * id and page from the holder; isLoadMore = true is forwarded to createObserver.
     */
    override fun getMoreTopic(more: CircleCommentReplyMore) {
        mModel.getMoreTopic(
            more.comment.id,
            more.page,
            10,
            createObserver(onNext = {
                mView.onReplyListSuccess(more, it.data.list, it.data.lastPage)
            }, onError = { error ->
                mView.onRefreshCommentFailed(more)
                context.showToast(error.errorMessage())
            }, isLoadMore = true)
        )
    }

    /**
     * No status is shown here, yet the error branch calls dismissLoading, which closes any status
     * the caller opened; success only invokes onSuccess.
     */
    override fun sendReply(comment: Int, parent: Int, content: String, onSuccess: (() -> Unit)?) {
        mModel.sendReply(
            comment,
            parent,
            content,
            createObserver(onNext = {
                onSuccess?.invoke()
            }, onError = { error ->
                mView.dismissLoading()
                context.showToast(error.errorMessage())
            })
        )
    }

    override fun loadTopics(sortOrder: String, onTopicsLoaded: ((CircleTopicList?) -> Unit)?) {
        mModel.loadTopics(sortOrder, createObserver(onNext = { response ->
            // Cache the loaded topics locally
            response.data?.list?.let {
                // The list is saved as a copy under the key comic_circle_topic, with CircleTopic
                // as the element class.
                MMKV.defaultMMKV()
                    .encodeParcelableCollection("comic_circle_topic", it.toList(), CircleTopic::class.java)
            }
            onTopicsLoaded?.invoke(response.data)
        }, onError = {
            mView.onLoadTopicsFailed()
        }))
    }

    override fun reportContent(id: Int, reason: Int, onReported: (() -> Unit)?) {
        // A toast is shown before onReported runs; a failure only produces a toast.
        mModel.reportContent(id, reason, createObserver(onNext = {
            context.showToast("举报成功")
            onReported?.invoke()
        }, onError = { error ->
            context.showToast(error.errorMessage())
        }))
    }

    override fun report(cartoonId: Int, reason: Int) {
        mView.showStatus(LoadingParams { setMessage("举报中") })
        // Same flow as reportReply apart from the model endpoint: loading is dismissed on both
        // paths and a fixed toast confirms success.
        mModel.report(cartoonId, reason, createObserver(onNext = {
            mView.dismissLoading()
            context.showToast("举报成功")
        }, onError = { error ->
            mView.dismissLoading()
            context.showToast(error.errorMessage())
        }))
    }

    override fun reportReply(replyId: Int, reason: Int) {
        mView.showStatus(LoadingParams { setMessage("举报中") })
        mModel.reportReply(replyId, reason, createObserver(onNext = {
            mView.dismissLoading()
            context.showToast("举报成功")
        }, onError = { error ->
            mView.dismissLoading()
            context.showToast(error.errorMessage())
        }))
    }
}
