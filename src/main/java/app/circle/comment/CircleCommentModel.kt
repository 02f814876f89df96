/*
 * Implements CircleCommentApi over the CircleApi endpoints reached through BaseModel. Each method
 * calls getApi(), invokes one endpoint, passes the result through wrapRequest() and subscribes the
 * caller's observer, so it returns nothing itself. Several methods change their arguments on the
 * way: the isCollect, isPraise and isFollow flags are dropped, fixed status codes are sent in
 * place of caller values, and a null comment id becomes 0.
 */
package app.circle.comment

import app.circle.api.CircleApi
import cn.app.comic.api.circle.bean.CircleComment
import cn.app.comic.api.circle.bean.CircleCommentReply
import cn.app.comic.api.circle.bean.CircleContentListBean
import cn.app.comic.api.circle.bean.CircleTopicList
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import io.reactivex.rxjava3.core.Observer
import lib.common.net.mvp.model.BaseModel

class CircleCommentModel : BaseModel<CircleApi>(), CircleCommentApi {

    /**
     * Overrides BaseModel's base URL hook with URLConfig.URL_API_V1.
     */
    override fun getBaseUrl(): String {
        return URLConfig.URL_API_V1
    }

    override fun listContents(
        recommendType: Int,
        page: Int,
        pageSize: Int,
        orderType: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    ) {
        // Arguments go in the order the endpoint takes them (orderType as its topicId), with no
        // validation of recommendType or orderType.
        getApi().getRecommendList(recommendType, orderType, page, pageSize).wrapRequest().subscribe(observer)
    }

    override fun listTopics(sortOrder: String, observer: Observer<BaseResponse<CircleTopicList>>) {
        getApi().getTopicList(sortOrder).wrapRequest().subscribe(observer)
    }

    override fun castVote(
        recommendId: Int,
        status: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        // castVote goes to the report endpoint and passes status through unchanged.
        getApi().reportRecommend(recommendId, status).wrapRequest().subscribe(observer)
    }

    override fun setCollectState(
        recommendId: Int,
        status: Int,
        isCollect: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {
        // Only recommendId and status are sent, so the collect or uncollect choice rests entirely
        // on status.
        getApi().likeRecommend(recommendId, status).wrapRequest().subscribe(observer)
    }

    override fun publishContent(
        cartoonId: String,
        content: String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        getApi().addRecommend(cartoonId, content, topicIds).wrapRequest().subscribe(observer)
    }

    override fun listComments(
        recommendId: Int,
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleComment>>>
    ) {
        getApi().getCommentList(recommendId, page, pageSize).wrapRequest().subscribe(observer)
    }

    override fun likeComment(
        recommendId: Int,
        commentId: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        // likeComment and dislikeComment call the same endpoint and differ only in the fixed
        // status, 2 here and 1 in dislikeComment. recommendId is not sent.
        getApi().likeComment(commentId, 2).wrapRequest().subscribe(observer)
    }

    override fun dislikeComment(
        recommendId: Int,
        commentId: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        getApi().likeComment(commentId, 1).wrapRequest().subscribe(observer)
    }

    override fun deleteReply(replyId: Int, observer: Observer<BaseResponse<Void>>) {
        getApi().deleteCommentReply(replyId).wrapRequest().subscribe(observer)
    }

    override fun setPraiseState(id: Int, status: Int, isPraise: Boolean, observer: Observer<BaseResponse<Void>>) {
        // isPraise is dropped, so only id and status reach likeCommentReply.
        getApi().likeCommentReply(id, status).wrapRequest().subscribe(observer)
    }

    override fun listCommentReplies(
        commentId: Int,
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleCommentReply>>>
    ) {
        getApi().getCommentReplyList(commentId, page, pageSize).wrapRequest().subscribe(observer)
    }

    override fun unlikeContent(recommendId: Int, observer: Observer<BaseResponse<Void>>) {
        // Reuses likeRecommend with status fixed at 2. setCollectState calls the same endpoint
        // with a status chosen by the caller.
        getApi().likeRecommend(recommendId, 2).wrapRequest().subscribe(observer)
    }

    override fun setFollowState(userId: Int, status: Int, isFollow: Boolean, observer: Observer<BaseResponse<Void>>) {
        // isFollow is dropped, so userId and status go to followUser.
        getApi().followUser(userId, status).wrapRequest().subscribe(observer)
    }

    override fun deleteRecommend(commentId: Int, observer: Observer<BaseResponse<Void>>) {
        // The parameter named commentId is passed straight to deleteRecommend.
        getApi().deleteRecommend(commentId).wrapRequest().subscribe(observer)
    }

    override fun replyToReply(
        targetId: Int,
        commentId: Int?,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // A null commentId is sent as 0. For example, replyToReply(5, null, "hi", obs) calls
        // addCommentReply(5, 0, "hi").
        getApi().addCommentReply(targetId, commentId ?: 0, content).wrapRequest().subscribe(observer)
    }

    override fun replyToComment(
        targetId: Int,
        commentId: Int,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // Has the same shape as replyToReply but calls addComment and needs a non-null commentId.
        getApi().addComment(targetId, commentId, content).wrapRequest().subscribe(observer)
    }
}
