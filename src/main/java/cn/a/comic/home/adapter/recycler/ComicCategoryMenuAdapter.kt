/*
 * Base adapter for category tag menus, binding CategoryTagListBean rows to the inner list layout.
 */
package cn.a.comic.home.adapter.recycler

import cn.a.comic.api.categoty.bean.CategoryTagBean
import cn.a.comic.api.categoty.bean.CategoryTagListBean
import cn.a.lib.widget.recycler.SimpleTypeAdapterV2

import com.lanlatra.novel.modules_index.R

/**
 * tagMap is a linked map, so iterating it follows the order in which ids were put.
 */
abstract class ComicCategoryMenuAdapter : SimpleTypeAdapterV2<CategoryTagListBean>(R.layout.item_comic_category_inner_list) {

    // 用于存储分类标签的 Map
    val tagMap: MutableMap<Int, CategoryTagBean> = linkedMapOf()

}
