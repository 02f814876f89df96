/*
 * Declares the circle feed, topic, vote, comment and reply requests as callback-style methods.
 * Each one takes its request arguments plus an RxJava Observer of BaseResponse and returns
 * nothing, so results reach the caller only through that observer. CircleCommentModel implements
 * every method by forwarding it to one CircleApi endpoint. Write actions carry BaseResponse<Void>,
 * while list calls carry a content or topic bean or a BaseListBean page.
 */
package app.circle.comment

import cn.app.comic.api.circle.bean.CircleComment
import cn.app.comic.api.circle.bean.CircleCommentReply
import cn.app.comic.api.circle.bean.CircleContentListBean
import cn.app.comic.api.circle.bean.CircleTopicList
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer

interface CircleCommentApi {

    fun listContents(
        recommendType: Int,
        page: Int,
        pageSize: Int,
        orderType: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    )

    fun listTopics(
        sortOrder: String,
        observer: Observer<BaseResponse<CircleTopicList>>
    )

    fun castVote(
        recommendId: Int,
        status: Int,
        observer: Observer<BaseResponse<Void>>
    )

    /**
     * CircleCommentModel sends only recommendId and status for this call, so isCollect never
     * reaches the request.
     */
    fun setCollectState(
        recommendId: Int,
        status: Int,
        isCollect: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    fun publishContent(
        cartoonId: String,
        content: String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun listComments(
        recommendId: Int,
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleComment>>>
    )

    /**
     * In CircleCommentModel recommendId goes unused, and commentId is sent with a fixed status
     * that is the only difference from dislikeComment.
     */
    fun likeComment(
        recommendId: Int,
        commentId: Int,
        observer: Observer<BaseResponse<Void>>
    )

    fun dislikeComment(
        recommendId: Int,
        commentId: Int,
        observer: Observer<BaseResponse<Void>>
    )

    fun deleteReply(
        replyId: Int,
        observer: Observer<BaseResponse<Void>>
    )

    fun setPraiseState(
        id: Int,
        status: Int,
        isPraise: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    fun listCommentReplies(
        commentId: Int,
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleCommentReply>>>
    )

    /**
     * CircleCommentModel sends the same like request as setCollectState, with status fixed at 2.
     */
    fun unlikeContent(
        recommendId: Int,
        observer: Observer<BaseResponse<Void>>
    )

    fun setFollowState(
        userId: Int,
        status: Int,
        isFollow: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    fun deleteRecommend(
        commentId: Int,
        observer: Observer<BaseResponse<Void>>
    )

    /**
     * commentId may be null here, and CircleCommentModel sends 0 in its place.
     */
    fun replyToReply(
        targetId: Int,
        commentId: Int?,
        content: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun replyToComment(
        targetId: Int,
        commentId: Int,
        content: String,
        observer: Observer<BaseResponse<Void>>
    )
}
