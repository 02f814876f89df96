/*
 * Builds two row adapters with createSimpleAdapter for the dialog_circle_publish_comic_item
 * layouts. The first binds NAdapterTempData and lets the user delete a row. The second binds
 * CircleContentBean.CartoonBean and opens the book detail route when its info area is tapped. In
 * both, the binder receives the adapter, view holder, item and position, writes the text fields
 * and loads the cover image.
 */
package circle.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.app.comic.api.circle.bean.CircleContentBean
import cn.app.lib.widget.recycler.SimpleTypeAdapterV2
import cn.app.lib.widget.recycler.extra.createSimpleAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import app.util.DisplayUtils
import app.util.loadImage

object SelectedComicAdapters {

    fun createComicAdapter(): SimpleTypeAdapterV2<NAdapterTempData> {
        return createSimpleAdapter(R.layout.dialog_circle_publish_comic_item) {
                // The Float score uses Kotlin's default string form, so 9f shows as "9.0分" and
                // 8.5f as "8.5分".
                adapter, vh, item, p, _ ->
            (vh.findView(R.id.tv_actor) as TextView).text = item.author
            (vh.findView(R.id.tv_score) as TextView).text =
                "${item.score}分"
            (vh.findView(R.id.tv_update_count) as TextView).text = item.chapter
            (vh.findView(R.id.tv_name) as TextView).text = item.name
            (vh.findView(R.id.iv_cover) as ImageView).loadImage(item.coverUrl)
            // Removes the row at the holder's position looked up at click time.
            vh.findView(R.id.iv_delete_comic).setOnClickListener {
                // Using the bound p instead would remove the wrong row once earlier rows had
                // shifted. A holder that is no longer bound reports RecyclerView.NO_POSITION,
                // which is -1.
                adapter.removeItem(vh.bindingAdapterPosition)
            }
        }
    }

    fun createCartoonAdapter(): SimpleTypeAdapterV2<CircleContentBean.CartoonBean> {
        // The update line joins DisplayUtils.format(updateTime) and latestChapter with a colon.
        return createSimpleAdapter(R.layout.dialog_circle_publish_comic_item2) { adapter, vh, item, p, _ ->
            (vh.findView(R.id.tv_actor) as TextView).text = item.author
            (vh.findView(R.id.tv_score) as TextView).text = "${item.score}分"
            (vh.findView(R.id.tv_update_count) as TextView).text =
                "${DisplayUtils.format(item.updateTime)}:${item.latestChapter}"
            (vh.findView(R.id.tv_video_name) as TextView).text = item.name
            (vh.findView(R.id.iv_cover) as ImageView).loadImage(item.cover)
            // Only the ll_cartoon_info area navigates, passing item.id as book_id. The listener is
            // set again on every bind, so it uses the item currently shown.
            vh.findView(R.id.ll_cartoon_info).apply {
                setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_detail")
                        .withString("book_id", item.id)
                        .navigation(context)
                }
            }
        }
    }
}
