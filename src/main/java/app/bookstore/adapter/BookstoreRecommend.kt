/*
 * Builds the inner adapter for bookstore recommendation items: each bound SimpleNovelBean gets its
 * score, name and cover filled in, a tap on the cover passes the item to the caller's click
 * callback, and one of two spacer views is shown depending on whether the position is even or odd.
 */
package app.bookstore.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.applyDefaultCover
import app.util.loadImage
import cn.a.comic.home.adapter.recycler.ComicStoreListAdapter
import cn.app.lib.widget.recycler.SimpleTypeAdapterV2
import cn.app.lib.widget.recycler.extra.createSimpleTypeAdapter
import com.lanlatra.basic.widget.CoverImageView
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

fun ComicStoreListAdapter.createInner(click: (Any) -> Unit): SimpleTypeAdapterV2<SimpleNovelBean> {
    return createSimpleTypeAdapter(R.layout.item_index_bookstore_recommend_list_inner) { _, holder, item, position, _ ->
        holder.getView<TextView>(R.id.tv_score).text =
            holder.itemView.context.getString(R.string.n_score, item.getScore().toString())
        holder.getView<TextView>(R.id.tv_name).text = item.getName()
        val cover = holder.getView<CoverImageView>(R.id.iv_cover)
        cover.loadImage(
            item.getCover(),
            request = {
                applyDefaultCover(holder.itemView.context)
            }
        )
        cover.setOnClickListener {
            click(item)
        }
        // Position parity picks the spacer: position 3 gives i = 1, which shows id_temp_center and
        // hides id_temp_center2, while position 4 does the reverse.
        val i = position % 2
        val evenSpacer = holder.getView<View>(R.id.id_temp_center2)
        val oddSpacer = holder.getView<View>(R.id.id_temp_center)
        oddSpacer.isVisible = i != 0
        evenSpacer.isVisible = !oddSpacer.isVisible
    }
}
