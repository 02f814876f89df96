/*
 * Binds circle posts into a load-more list. Each row shows the poster, the linked cartoon, counts
 * and a nested list of selected comics, and its clicks lead to routing, a login prompt or the
 * listener properties the owner sets. A like click is handled by one shared listener that finds
 * the post through the tag put on the checkbox during binding, updates the post's status and count
 * in place, then calls likeListener. Opening a post's detail needs a login and carries topicName
 * along with the post.
 */
package cn.a.comic.home.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox

import app.image.GlideRequest
import app.network.NetworkMonitor
import app.util.LoginHelper
import app.util.TextFormatter
import app.util.TimeFormatter
import app.util.ToastUtil
import app.util.applyDefaultCover

import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.home.CircleContentFragment
import cn.a.lib.widget.recycler.SimpleTypeAdapterV2

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreCommonRecyclerViewAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.novel.modules_index.R

import shared.comic.adapter.SelectedComicAdapters

class ComicCircleContentRvAdapter(fragment: CircleContentFragment) :
    LoadMoreCommonRecyclerViewAdapter<CircleContentBean>() {

    // 主题名称
    var topicName: String = ""

    // 删除监听器
    var deleteListener: ((CircleContentBean) -> Unit)? = null

    // 点赞监听器
    var likeListener: ((CircleContentBean) -> Unit)? = null

    // 多选监听器
    var multiSelectListener: ((CircleContentBean) -> Unit)? = null

    // 头像占位图
    private object HeadImagePlaceholder : (GlideRequest<Drawable>) -> GlideRequest<*> {
        /**
         * A single object instance is passed on every avatar load; it returns the request with the
         * blank head image as placeholder.
         */
        override fun invoke(request: GlideRequest<Drawable>): GlideRequest<*> {
            request.c().N0()
            return request.placeholder(R.drawable.ic_default_head_img_blank2)
        }
    }

    // 返回 item 布局的资源 ID
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_circle_content
    }

    /**
     * 绑定 item 的数据
     *
     * @param holder 视图持有者
     * @param position item 的位置
     * @param item item 的数据
     */
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: CircleContentBean) {
        // 设置用户头像
        holder.loadImage(R.id.iv_avatar, item.member.avatar, HeadImagePlaceholder)
        // 设置用户昵称
        holder.setText(R.id.tv_nickname, item.member.nickname)
        // 设置评分
        holder.setText(R.id.tv_score, "${item.cartoon.score}分")
        // 设置内容
        holder.setText(R.id.tv_content, item.content)
        // 设置封面
        holder.loadImage(R.id.iv_cover, item.cartoon.cover) { it.applyDefaultCover(context) }
        // 设置视频名称
        holder.setText(R.id.tv_video_name, item.cartoon.name)
        // 设置演员
        holder.setText(R.id.tv_actor, item.cartoon.actor)
        // 设置时间
        holder.setText(R.id.tv_time, TimeFormatter.format(item.createTime * 1000))
        // 设置更新数量
        holder.setText(R.id.tv_update_count, TextFormatter.format(item.cartoon.status) + ":" + item.cartoon.updateCount)
        // 设置评论数量
        holder.setText(R.id.tv_count, if (item.commentCount == 0) "评论" else "${item.commentCount}")

        // 绑定点赞点击事件
        holder.setTag(R.id.cb_like, item)
        // The tag set just above is how likeClickListener finds this row's post; the box is
        // checked only for likeStatus 1, and a zero count shows the "点赞" label instead of a
        // number.
        val likeBtn = holder.getView(R.id.cb_like) as CheckBox
        likeBtn.isChecked = item.likeStatus == 1
        likeBtn.text = if (item.likeCount == 0) "点赞" else item.likeCount.toString()
        likeBtn.setOnClickListener(likeClickListener)

        // 设置卡片信息显示状态
        holder.setVisibility(R.id.ll_cartoon_info, View.GONE)
        // 设置卡片信息点击事件
        holder.setClickListener(R.id.ll_cartoon_info) {
            // Opens the book detail page, passing the cartoon id as book_id.
            val postcard = ARouter.getInstance().build("/bookstore/book_detail")
            postcard.withString("book_id", item.cartoon.id)
            postcard.navigation(context)
        }

        // 设置内容点击事件
        holder.setClickListener(R.id.tv_content) {
            forwardContentDetail(item)
        }

        // 设置评论点击事件
        holder.setClickListener(R.id.tv_count) {
            forwardContentDetail(item)
        }

        // 设置用户信息点击事件
        holder.setClickListener(R.id.ll_user_info) {
            forwardContentDetail(item)
        }

        // 判断是否是当前用户
        var isSelfSend = false
        // With no current user the id falls back to -1, so unless a member id is -1 the delete
        // button stays hidden and the multi-select button shows.
        val userid: Int = User.getCurrentUser()?.id ?: -1
        if (userid == item.member.id) {
            isSelfSend = true
        }
        // 设置删除按钮显示状态
        holder.setVisibility(R.id.tv_delete, if (isSelfSend) View.VISIBLE else View.GONE)
        // 设置删除按钮点击事件
        holder.setClickListener(R.id.tv_delete) {
            deleteListener?.invoke(item)
        }

        // 设置多选按钮显示状态
        holder.setVisibility(R.id.ib_circle_muti, if (isSelfSend) View.GONE else View.VISIBLE)
        // 设置多选按钮点击事件
        holder.setClickListener(R.id.ib_circle_muti) {
            // Multi-select needs a login; without one the login screen opens and
            // multiSelectListener is not called.
            if (User.isLogin()) {
                multiSelectListener?.invoke(item)
            } else {
                LoginHelper.startLogin(context)
            }
        }

        // 设置漫画列表的适配器
        val rvCartoon = holder.getView(R.id.rv_selected_comic_list) as BaseRecyclerView
        // Nested scrolling is off so the inner comic list does not take scroll gestures from the
        // outer list.
        rvCartoon.isNestedScrollingEnabled = false
        // The inner adapter is kept in the inner list's tag, so a recycled row reuses it and only
        // a first bind creates one through SelectedComicAdapters.adapterHolder.
        val cartonsAdapter = (rvCartoon.tag as? SimpleTypeAdapterV2<CircleContentBean.CartoonBean>) ?: SelectedComicAdapters.adapterHolder.create().also { rvCartoon.tag = it }
        rvCartoon.adapter = cartonsAdapter
        cartonsAdapter.setData(item.cartoons)
    }

    /**
     * CheckBox flips its checked state before this runs, so the new state drives likeStatus: 1
     * when liked, 2 when not. Example: count 3 and unchecked, a click makes it checked with count
     * 4; a second click gives status 2 and count 3; unliking at count 0 stays at 0.
     */
    private val likeClickListener = View.OnClickListener { view ->
        val likeBtn = view as CheckBox
        if (User.isLogin()) {
            val data = likeBtn.tag as CircleContentBean
            if (NetworkMonitor.get().currentNetwork.isConnected) {
                // 更新点赞状态
                data.likeStatus = if (likeBtn.isChecked) 1 else 2
                likeBtn.isChecked = data.likeStatus == 1
                // 更新点赞数量
                if (likeBtn.isChecked) {
                    data.likeCount = data.likeCount + 1
                } else {
                    data.likeCount = (data.likeCount - 1).coerceAtLeast(0)
                }
                likeBtn.text = if (data.likeCount == 0) {
                    "点赞"
                } else {
                    "${data.likeCount}"
                }
                likeListener?.invoke(data)
            } else {
                // Offline, the check is restored from the stored likeStatus, which undoes the
                // tap's toggle, and a network error toast shows.
                likeBtn.isChecked = data.likeStatus == 1
                ToastUtil.show(context, R.string.request_network_default_error_msg)
            }
        } else {
            // Without a login the box is forced off and the login screen opens.
            likeBtn.isChecked = false
            LoginHelper.startLogin(context)
        }
    }

    // 转发内容详情
    fun forwardContentDetail(item: CircleContentBean) {
        // The whole post goes as a parcelable with the topic name; without a login the login
        // screen opens instead.
        if (User.isLogin()) {
            val postcard = ARouter.getInstance().build("/index/circle_content_detail")
            postcard.withParcelable("extra_circle_content_to_detail", item)
            postcard.withString("extra_circle_content_topic_name", topicName)
            postcard.navigation(context)
        } else {
            LoginHelper.startLogin(context)
        }
    }

}
