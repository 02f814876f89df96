/*
 * Chooses list row view types from the runtime type of each item.
 */
package cn.a.comic.home.adapter.recycler

import cn.a.lib.widget.recycler.CommonAdapterV2

import com.lanlatra.novel.sharebean.SimpleNovelBean

import lib.item.PlaceholderItem

class ComicBookListAdapter : CommonAdapterV2() {

    // 重写 getItemViewType 方法，根据不同的 item 类型返回不同的视图类型
    override fun getItemViewType(item: Any): Int {
        // SimpleNovelBean maps to 5, PlaceholderItem to 9999, anything else to 1.
        return when (item) {
            is SimpleNovelBean -> 5
            is PlaceholderItem -> 9999
            else -> 1
        }
    }


}
