/*
 * Declares the Retrofit endpoints for the circle feed: paged recommendation, comment and reply
 * lists, topics, and form-encoded actions to post, like, report and delete recommendations,
 * comments and replies. Each method returns an RxJava Observable of BaseResponse, so no request is
 * sent until a caller subscribes. Paths have no leading slash, so they resolve against the base
 * URL of the Retrofit instance that creates this interface.
 */
package app.circle.api

import cn.app.comic.api.circle.bean.CircleComment
import cn.app.comic.api.circle.bean.CircleCommentReply
import cn.app.comic.api.circle.bean.CircleContentListBean
import cn.app.comic.api.circle.bean.CircleTopicList
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CircleApi {
    /**
     * 推荐广场
     */
    @GET("recommend")
    fun getRecommendList(
        @Query("type") type: Int, @Query(
            "topicId"
        ) topicId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query(
            "pageSize"
        ) pageSize: Int,
    ): Observable<BaseResponse<CircleContentListBean>>


    /**
     * gets get comment reply list.
     *
     */
    @GET("recommend/commentreplyList")
    fun getCommentReplyList(
        @Query("commentId") repliesId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListBean<CircleCommentReply>>>


    /**
     * gets get comment list.
     *
     */
    @GET("recommend/commentList")
    fun getCommentList(
        @Query("recommentId") recommendId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListBean<CircleComment>>>


    /**
     * 动态话题
     */
    @GET("recommend/topic")
    fun getTopicList(@Query("sortOrder") type: String): Observable<BaseResponse<CircleTopicList>>

    /**
     * 点赞动态
     */
    @POST("recommend/like")
    @FormUrlEncoded
    fun likeRecommend(@Field("recommendId") recommendId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * Likes a comment reply; its key goes in the form field replyId, whereas likeComment below
     * sends a comment's key as id.
     */
    @FormUrlEncoded
    @POST("recommend/commentReply/like")
    fun likeCommentReply(@Field("replyId") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("recommend/comment")
    fun addComment(@Field("recommendId") id: Int, @Field("cartoonId") cartoonId: Int, @Field("content") content: String): Observable<BaseResponse<Void>>

    /**
     * 发动动态
     */
    @FormUrlEncoded
    @POST("recommend/add")
    fun addRecommend(@Field("cartoonIds") cartoonIds: String, @Field("content") content: String,@Field("topicIds") topicIds: String): Observable<BaseResponse<Void>>


    /**
     * Reports a comment, sending its key as form field id together with both type and typeCode.
     */
    @FormUrlEncoded
    @POST("recommend/commentreport")
    fun reportComment(@Field("id") messageId: Int, @Field("type") type: Int, @Field("typeCode") typeCode: Int): Observable<BaseResponse<Void>>


    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "recommend/del", hasBody = true)
    fun deleteRecommend(
        @Field("recommendId") recommendId: Int
    ): Observable<BaseResponse<Void>>


    @FormUrlEncoded
    @POST("recommend/report")
    fun reportRecommend(@Field("recommendId") messageId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/comment/like")
    fun likeComment(@Field("id") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * Unlike deleteRecommend, comment and reply deletion put the id in the URL path, so these
     * requests need no body.
     */
    @DELETE("recommend/comment/{id}")
    fun deleteComment(@Path("id") id: Int): Observable<BaseResponse<Void>>

    @DELETE("recommend/commentReply/{id}")
    fun deleteCommentReply(@Path("id") id: Int): Observable<BaseResponse<Void>>

    /**
     * Replies to a comment: commentId and replyId are sent together with content as form fields,
     * which Retrofit URL-encodes.
     */
    @FormUrlEncoded
    @POST("recommend/commentReply")
    fun addCommentReply(@Field("commentId") id: Int, @Field("replyId") replyId: Int, @Field("content") content: String): Observable<BaseResponse<Void>>
}
