/*
 * Callbacks that a comment and reply screen implements on top of BaseView, covering comment pages,
 * expanded reply lists, refresh state, an empty state and a newly added reply. Each has an empty
 * default body, so implementers override only the ones they use.
 */
package app.circle.comment

import cn.app.comic.api.circle.bean.CircleComment
import cn.app.comic.api.circle.bean.CircleCommentReply
import cn.app.comic.api.circle.bean.CircleCommentReplyMore
import com.lanlatra.basic.bean.BaseListBean
import lib.common.core.mvp.BaseView

interface CircleCommentReplyView : BaseView {

    fun showComments(refresh: Boolean, it: BaseListBean<CircleComment>?) {

    }

    fun showReplyMore(replyMore: CircleCommentReplyMore) {

    }

    fun appendReplies(
        replyMore: CircleCommentReplyMore,
        list: List<CircleCommentReply>,
        refresh: Boolean
    ) {

    }

    fun setRefreshing(refresh: Boolean) {

    }

    fun showEmptyState() {

    }

    fun showReply(replyBean: CircleCommentReply) {
    }
}
