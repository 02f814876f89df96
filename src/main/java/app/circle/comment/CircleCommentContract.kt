package app.circle.comment

import cn.app.comic.api.circle.bean.CircleCommentReply
import cn.app.comic.api.circle.bean.CircleCommentReplyMore
import cn.app.comic.api.circle.bean.CircleContentListBean
import cn.app.comic.api.circle.bean.CircleTopicList

/**
 * Lists the actions a screen can ask for on circle content, comments and replies, keyed by int ids
 * and list positions. Loads pass the parsed bean to a callback, while write actions such as
 * publishing or replying take a no-argument callback. The praise, like and collect methods default
 * their flag to false.
 */
interface CircleCommentContract {

    fun recommendCommentReplyLike(
        targetId: Int,
        commentId: Int,
        isPraise: Boolean = false
    )

    fun recommendCommentLike(
        targetId: Int,
        commentId: Int,
        isLike: Boolean = false
    )

    fun recommendLike(targetId: Int, position: Int, isCollect: Boolean = false)

    fun sortRecommend(sort: Int, id: Int)

    fun recommendCastVote(id: Int, status: Int)


    fun reportComment(id: Int, position: Int, commentId: Int)

    /**
     * The ids are strings here, the same shape as the cartoonId and topicIds of
     * CircleCommentApi.publishContent.
     */
    fun publishCartoonContent(
        id: String,
        content: String,
        referenceId: String,
        callback: () -> Unit
    )

    fun addRecommendReply(replyBean: CircleCommentReply)

    fun loadRecommendContents(
        sort: Int,
        page: Int,
        pageSize: Int,
        id: Int,
        callback: (CircleContentListBean) -> Unit
    )

    /**
     * commentId is nullable, like the comment id of CircleCommentApi.replyToReply.
     */
    fun sendRecommendComment(
        recommendId: Int,
        commentId: Int?,
        content: String,
        callback: () -> Unit
    )

    fun showMoreReplies(replyMore: CircleCommentReplyMore)

    fun hideRecommend(id: Int, position: Int, callback: () -> Unit)

    fun removeRecommend(id: Int)

    fun dismissRecommend(id: Int, callback: () -> Unit)

    /**
     * Unlike sendRecommendComment, commentId is required here, as in
     * CircleCommentApi.replyToComment.
     */
    fun replyToRecommend(
        recommendId: Int,
        commentId: Int,
        content: String,
        callback: () -> Unit
    )

    fun loadTopics(sort: String, callback: (CircleTopicList) -> Unit)
}
