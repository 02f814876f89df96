/*
 * Drives a multi-type RecyclerView for a comic store home page: getItemType maps each bean class
 * to a numeric view type, and the second init block registers a binder under each of those numbers
 * in the base class's type map. Several rows host an inner RecyclerView, and all of them share one
 * recycled view pool. The new-comics and end rows reuse single adapters built at construction,
 * while the hot and two-column rows build one adapter per inner view on first bind. The banner row
 * reads the reading history through historyProvider on every bind and splices headerView into the
 * banner pages. onViewAttachedToWindow pads SimpleNovelBean cells by their grid column.
 */
package cn.a.comic.home.adapter.recycler

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.a.comic.api.comic.bean.ComicBannerBean
import cn.a.comic.api.main.bean.HomeEndBean
import cn.a.comic.api.main.bean.HomeHotBean
import cn.a.comic.api.main.bean.HomeNewBean
import cn.a.comic.api.main.bean.HomeRecommendBean
import cn.a.comic.home.bean.BottomEmptyBean
import cn.a.comic.home.bean.TitleMoreBean
import cn.a.lib.widget.recycler.CommonAdapterV2
import cn.a.lib.widget.recycler.LoadMoreCommonAdapterV2
import cn.a.lib.widget.recycler.SimpleTypeAdapterV2

import com.lanlatra.basic.widget.CoverImageView
import com.lanlatra.basic.widget.QRecyclerView
import com.lanlatra.novel.modules.index.adpater.IndexBookStoreBannerAdapter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookReadRecord
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.widget.MyRectangleIndicator
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import app.common.base.getAppContext
import app.common.base.listener.CircleCommentView
import app.common.base.visibleOrGone
import app.common.base.widget.decoration.attach
import app.common.base.widget.decoration.gridDecoration
import app.common.base.widget.decoration.linearDecoration
import app.common.bookstore.adapter.recommend.createBookstoreRecommendAdapter

import base.core.ad.ThirdAdItem
import app.util.ResourceUtil
import base.core.common.util.applyDefaultCover
import base.core.common.util.load
import base.core.common.util.safeGet

import java.util.ArrayList
import java.util.Arrays

/**
 * his is called on every banner bind and may return a BookReadRecord, a SimpleNovelBean or
 * anything else; click receives beans, the strings "rank" and "history", or an Int bind position.
 */
class ComicStoreListAdapter(
    his: () -> Any?,
    click: (Any) -> Unit
) : LoadMoreCommonAdapterV2() {

    /**
     * 近期阅读的书
     */
    private val historyProvider: () -> Any? = his

    /**
     * item 点击回掉
     */
    val onItemClick: (Any) -> Unit = click

    /**
     * 内部列表共用的回收池
     */
    private val recycledViewPool by lazy {
        // One pool shared by every inner list, so inner item views of the same view type can be
        // reused across rows instead of inflated per row.
        RecyclerView.RecycledViewPool()
    }

    /**
     * 新漫列表的适配器
     */
    private val recommendAdapter by lazy {
        // One instance for every new-comics row, so setData from any such row replaces what every
        // row holding it shows.
        createComicGridAdapter(onItemClick, R.layout.item_comic_pager_recommend)
    }

    /**
     * 竖向列表的适配器
     */
    private val pagerAdapter by lazy {
        createComicListAdapter(onItemClick)
    }

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * onItemClick, whose value the factories receive when they are created.
     */
    init {
        // 提前创建内部列表的适配器
        recommendAdapter
        pagerAdapter
    }

    /**
     * 插入到 banner 第二页的 view
     */
    private var headerView: View? = null

    /**
     * banner数据
     */
    private var bannerItems: List<Any>? = null

    /**
     * 推荐1
     */
    private val recommendV1Type = CommonAdapterV2.TypeItem<CollBookBean>(R.layout.item_comic_pager_recommend_v1) { adapter, vh, b, _ ->
        val click = CircleCommentView {
            onItemClick(b)
        }
        // toString() makes a null title or intro show as the text null rather than blank.
        vh.getView<TextView>(R.id.tv_score).text = "${b.score}分"
        vh.getView<TextView>(R.id.id_title).text = b.title.toString()
        vh.getView<TextView>(R.id.id_extra).text = b.intro.toString()

        vh.getView<ImageView>(R.id.sv_image).let {
            // The cover and the whole item share one listener, so both report the same bean.
            it.setOnClickListener(click)
            it.load(
                b.cover
            ) { applyDefaultCover(vh.itemView.context) }
        }
        vh.itemView.setOnClickListener(click)
    }

    /**
     * 推荐2
     */
    private val recommendV2Type = CommonAdapterV2.TypeItem<CollBookBean>(R.layout.item_comic_pager_recommend_v2) { adapter, vh, b, _ ->
        val click = CircleCommentView {
            onItemClick(b)
        }
        vh.getView<TextView>(R.id.tv_score).text = "${b.score}分"
        vh.getView<TextView>(R.id.id_title).text = b.title.toString()
        vh.getView<TextView>(R.id.id_extra).text = b.intro.toString()

        vh.getView<ImageView>(R.id.sv_image).let {
            it.setOnClickListener(click)
            // Unlike the v1 row, this one loads the vertical cover.
            it.load(
                b.verticalCover
            ) { applyDefaultCover(vh.itemView.context) }
        }
        vh.itemView.setOnClickListener(click)
        // Any exception from these two lookups is ignored; if the first one throws, the score line
        // stays visible.
        try {
            vh.getView<TextView>(R.id.tv_update).text = "连载至：第${b.updateChapter}回"
            vh.getView<TextView>(R.id.tv_score).visibleOrGone(false)
        } catch (e: Exception) {
        }
    }

    /**
     * 热梗推荐
     */
    private val hotType = CommonAdapterV2.TypeItem<HomeHotBean>(R.layout.item_index_bookstore_recommend_list) { adapter, vh, b, _ ->
        //第一本单独展示，其余的放进内部列表
        val item = b.list?.safeGet(0)
        // Removes every element equal to the first, so an equal duplicate of the first book is
        // dropped too; a one-element list yields an empty list.
        val items = b.list?.filter {
            it != item
        }
        vh.getView<TextView>(R.id.tv_name).text = item?.title.toString()
        vh.getView<TextView>(R.id.tv_short).text = item?.intro.toString()

        // The placeholder is shown only when the first book has a cover.
        vh.getView<View>(R.id.id_cover_temp).visibleOrGone(item?.cover != null)
        vh.getView<CoverImageView>(R.id.iv_cover).let {
            it.load(
                item?.cover
            ) { applyDefaultCover(vh.itemView.context) }
            // Clicking the cover when the list is empty or null does nothing.
            it.setOnClickListener { item?.let { onItemClick(it) } }
        }

        val inner = vh.getView<QRecyclerView>(R.id.rv_recommend_list_inner).apply {
            setRecycledViewPool(this@ComicStoreListAdapter.recycledViewPool)
        }
        // A recycled row already holds its adapter, so one is created only the first time a given
        // inner view is bound.
        val innerAdapter = inner.adapter as SimpleTypeAdapterV2<SimpleNovelBean>?
            ?: createBookstoreRecommendAdapter(this@ComicStoreListAdapter, onItemClick).also {
                inner.adapter = it
            }

        // Only the second and third books reach the inner list, e.g. with five books, book 0 is
        // the header and books 1 and 2 are listed. A null list skips setData, so a recycled row
        // keeps its previous inner data.
        items?.take(2)?.toMutableList()?.let { innerAdapter.setData(it) }
    }

    /**
     * 新漫
     */
    private val newType = CommonAdapterV2.TypeItem<HomeNewBean>(R.layout.item_comic_new) { _, vh, data, _ ->
        vh.getView<RecyclerView>(R.id.rv_comic_new).apply {
            setRecycledViewPool(this@ComicStoreListAdapter.recycledViewPool)
            // Skipped when the view already holds recommendAdapter, so the layout manager and
            // decoration are set only once per view.
            if (adapter != recommendAdapter) {
                adapter = recommendAdapter
                layoutManager = GridLayoutManager(context, 3)
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                attach(gridDecoration(layoutManager as LinearLayoutManager, 0))
            }
            // Shows at most six books; a null list leaves the shared adapter's previous data in
            // place.
            data.list?.take(6)?.toMutableList()?.let { recommendAdapter.setData(it) }
        }

        vh.getView<View>(R.id.id_look_all).setOnClickListener {
            data.more?.let { it1 -> onItemClick(it1) }
        }

        vh.getView<View>(R.id.id_random).setOnClickListener {
            // The adapter is read at click time; here it is the shared recommendAdapter.
            val inner = vh.getView<RecyclerView>(R.id.rv_comic_new).adapter as SimpleTypeAdapterV2<SimpleNovelBean>?
            if (inner != null) {
                // Picks six random books from the whole list, e.g. six of ten, not a reorder of
                // the six shown.
                data.list?.shuffled()?.take(6)?.toMutableList()?.let { inner.setData(it) }
            }
        }
    }

    /**
     * 小标题带更多
     */
    private val moreType = CommonAdapterV2.TypeItem<TitleMoreBean>(R.layout.item_comic_more) { adapter, vh, b, _ ->
        vh.getView<View>(R.id.tv_more_click).visibleOrGone(b.id != -1)
        // An id of -1 marks a plain title: the more control is hidden and clicks are ignored.
        vh.getView<TextView>(R.id.tv_more_title).text = b.title.toString()

        vh.itemView.setOnClickListener {
            if (b.id != -1) {
                onItemClick(b)
            }
        }
    }

    /**
     * 底部带圆角的空布局
     */
    private val bottomEmptyType: CommonAdapterV2.TypeItem<BottomEmptyBean> = CommonAdapterV2.TypeItem(
        R.layout.item_bottom_radius_view
    ) { _, _, _, _ -> }

    /**
     * 打乱顺序的竖向列表
     */
    private val endType = CommonAdapterV2.TypeItem<HomeEndBean>(R.layout.item_comic_end) { _, vh, data, position ->
        vh.getView<RecyclerView>(R.id.rv_comic_hot).apply {
            setRecycledViewPool(this@ComicStoreListAdapter.recycledViewPool)
            if (adapter != pagerAdapter) {
                adapter = pagerAdapter
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                layoutManager = manager
                attach(linearDecoration(layoutManager as LinearLayoutManager, 1))
            }
            // The list is reshuffled on every bind, so any rebind, including the one setHeaderView
            // causes, changes the order.
            data.list?.shuffled()?.toMutableList()?.let { pagerAdapter.setData(it) }
        }
        // Reports the bind-time adapter position, not a bean.
        vh.itemView.setOnClickListener { onItemClick(position) }
    }

    /**
     * 两列的推荐
     */
    private val recommendType = CommonAdapterV2.TypeItem<HomeRecommendBean>(R.layout.item_comic_recommend) { _, vh, data, position ->
        vh.getView<RecyclerView>(R.id.rv_comic_recommend).apply {
            setRecycledViewPool(this@ComicStoreListAdapter.recycledViewPool)
            // Unlike the new-comics row, each inner view gets its own adapter, created once.
            var recyclerAdapter = adapter as SimpleTypeAdapterV2<SimpleNovelBean>?
            if (recyclerAdapter == null) {
                recyclerAdapter =
                    createComicGridAdapter(onItemClick, R.layout.item_comic_pager_recommend_v2)
                this.adapter = recyclerAdapter
                layoutManager = GridLayoutManager(context, 2)
                attach(gridDecoration(layoutManager as LinearLayoutManager, 0))
            }
            // At most six books in a two-column grid, i.e. three rows.
            data.list?.take(6)?.let { recyclerAdapter.setData(it as MutableList<SimpleNovelBean>) }
        }
        vh.itemView.setOnClickListener { onItemClick(position) }
    }

    /**
     * Keys must match the numbers returned by getItemType, or an item has no binder.
     */
    init {
        (getTypes() as LinkedHashMap<Int, CommonAdapterV2.TypeItem<*>>).apply {
            put(6, moreType) //more
            put(11, bottomEmptyType) //底部圆角的空白
            put(4, recommendType) //两列的推荐
            put(3, hotType) //热梗推荐
            put(7, newType) //新漫
            put(8, endType) //竖向列表
            put(9, recommendV1Type) //三列的推荐
            put(10, recommendV2Type) //两列的推荐

            // The bind@ label lets the early return below leave only this binder.
            put(2, CommonAdapterV2.TypeItem<ComicBannerBean>(R.layout.item_index_bookstore_child_banner2) bind@{ adapter, vh, data, i ->
                vh.getView<View>(R.id.id_content_rank).setOnClickListener {
                    onItemClick.invoke("rank")
                }
                vh.getView<View>(R.id.id_content_history).setOnClickListener {
                    onItemClick.invoke("history")
                }

                // Called on every bind, so the row shows the latest record whenever it is rebound.
                val lastRecord = historyProvider.invoke()
                val lastReadRecord = lastRecord as? BookReadRecord
                val lastNovel = lastRecord as? SimpleNovelBean
                vh.getView<View>(R.id.id_content_lately).setOnClickListener {
                    // The raw record goes to the callback; a null record makes the click do
                    // nothing.
                    lastRecord?.let { onItemClick.invoke(it) }
                }

                //最近阅读的记录
                vh.getView<ImageView>(R.id.iv_content_lately).load(
                    lastReadRecord?.cover ?: lastNovel?.cover,
                )
                // With neither record type present the name shows the text null.
                vh.getView<TextView>(R.id.iv_content_lately_name).text =
                    (lastReadRecord?.bookName ?: lastNovel?.title).toString()
                // Example: a BookReadRecord gives 阅读至： plus the chapter name, a SimpleNovelBean
                // with updateChapter 12 gives 连载至：12回, and neither gives the text null.
                vh.getView<TextView>(R.id.iv_content_lately_update).text =
                    (if (lastReadRecord != null) {
                        "阅读至：" + lastReadRecord.readChapterName
                    } else {
                        if (lastNovel != null) "连载至：" + lastNovel.updateChapter + "回"
                        else
                            null
                    }).toString()
                // The author falls back to an empty string rather than null.
                vh.getView<TextView>(R.id.iv_content_lately_author).text =
                    lastReadRecord?.bookText?.author ?: lastNovel?.author ?: ""

                //取数据显示在banner
                val banner = vh.getView<Banner<Any, IndexBookStoreBannerAdapter>>(R.id.banner)
                val indicator = vh.getView<MyRectangleIndicator>(R.id.indicator)

                data.banners?.let {
                    val newArray = it.toTypedArray()
                    // Compares element by element. On the first bind bannerItems is null, the
                    // comparison is false and setup runs; later it runs only when the banner
                    // contents change.
                    if (!Arrays.equals(newArray, bannerItems?.toTypedArray())) {
                        bannerItems = data.banners ?: ArrayList()
                        // The banner adapter is created once; later page changes go only through
                        // setDatas below.
                        if (banner.adapter == null) {
                            banner.setAdapter(IndexBookStoreBannerAdapter(it.toMutableList()))
                        }

                        // Pages advance automatically every 4000 ms.
                        banner.setIndicator(indicator, false)
                            .setIndicatorWidth(13, 23)
                            .setIndicatorHeight(13)
                            .setIndicatorSelectedColor(Color.WHITE)
                            .setDelayTime(4000L)
                            .addOnPageChangeListener(object : OnPageChangeListener {
                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                }

                                override fun onPageSelected(position: Int) {
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                }
                            })
                            .start()
                    }
                }
                vh.getView<Banner<Any, IndexBookStoreBannerAdapter>>(R.id.banner).let { banner ->
                    var items: List<Any>? = bannerItems
                    // With null or empty items the tags are left untouched and setDatas runs on
                    // every bind.
                    if (!items.isNullOrEmpty()) {
                        val header = headerView
                        // 数据和插入的 view 都没变时不再重复设置
                        if (banner.getTag(R.id.tag_item_data) == items && banner.getTag(R.id.tag_item_data2) == header) {
                            // Both tags compare with equals, so an equal banner list with the same
                            // header view skips setDatas.
                            return@bind
                        }
                        // The tags store the list before the header is added, matching what the
                        // next comparison reads.
                        banner.setTag(R.id.tag_item_data, items)
                        banner.setTag(R.id.tag_item_data2, header)
                        if (header != null) {
                            items = items.toMutableList().apply {
                                // The copy keeps bannerItems unchanged; e.g. [A, B, C] becomes [A,
                                // header, B, C].
                                add(1, header)
                            }
                        }
                    }
                    // The cast only satisfies the Banner's generic type; it has no runtime effect.
                    banner.setDatas(items as List<Nothing>?)
                }
            })

            // Ad items are registered with an empty binder.
            put(9999, CommonAdapterV2.TypeItem<ThirdAdItem>(R.layout.item_ad_third_adapter) { _, _, _, _ -> })
        }
    }

    fun setHeaderView(header: View?) {
        this.headerView = header
        // Rebinds every row; the banner row then sees a different header tag and resets its pages.
        this.notifyDataSetChanged()
    }

    /**
     * 第一个出现的列下标，用来决定三列推荐的左右边距
     */
    private var firstSpanIndex = -1
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder.itemViewType) {
            10 -> {
                // Items outside a grid get no padding change.
                val params = holder.itemView.layoutParams as? GridLayoutManager.LayoutParams
                    ?: return
                // Even spans get 11dp on the left, odd spans 11dp on the right; e.g. spans 0 and 1
                // get (11,0) and (0,11).
                when (params.spanIndex % 2) {
                    0 -> {
                        holder.itemView.setPadding(
                            ResourceUtil.dp(getAppContext(), 11f),
                            holder.itemView.paddingTop,
                            0,
                            holder.itemView.paddingBottom
                        )
                    }
                    else -> {
                        holder.itemView.setPadding(
                            0,
                            holder.itemView.paddingTop,
                            ResourceUtil.dp(getAppContext(), 11f),
                            holder.itemView.paddingBottom
                        )
                    }
                }
            }
            9 -> {
                val params = holder.itemView.layoutParams as? GridLayoutManager.LayoutParams
                    ?: return
                val spanIndex = params.spanIndex % 3
                // Set from the first attached cell and never reset, so it holds for the adapter's
                // whole life.
                if (firstSpanIndex == -1) {
                    firstSpanIndex = spanIndex
                }
                val pl: Float
                val pr: Float
                // Left column gets 16dp on the left, the middle one 8dp on both sides, the right
                // one 16dp on the right. Example: with firstSpanIndex 0, spans 0, 1, 2 get
                // (16,0), (8,8), (0,16).
                if (spanIndex == firstSpanIndex) {
                    pl = ResourceUtil.dp(getAppContext(), 16f).toFloat()
                    pr = 0f
                } else if (spanIndex == (firstSpanIndex + 1) % 3) {
                    pl = ResourceUtil.dp(getAppContext(), 8f).toFloat()
                    pr = ResourceUtil.dp(getAppContext(), 8f).toFloat()
                } else {
                    pl = 0f
                    pr = ResourceUtil.dp(getAppContext(), 16f).toFloat()
                }
                holder.itemView.setPadding(
                    pl.toInt(),
                    holder.itemView.paddingTop,
                    pr.toInt(),
                    holder.itemView.paddingBottom
                )
            }
        }
    }


    /**
     * Each number must have a binder registered in init; unmatched items fall back to the base
     * class.
     */
    override fun getItemType(item: Any): Int {
        return when (item) {
            is ComicBannerBean -> 2
            is HomeHotBean -> 3
            is HomeNewBean -> 7
            is HomeEndBean -> 8
            is HomeRecommendBean -> 4
            is TitleMoreBean -> 6
            is BottomEmptyBean -> 11
            is ThirdAdItem -> 9999
            is SimpleNovelBean -> {
                // showType 1 selects the two-column cell; any other value, including 0, selects
                // the three-column one.
                when (item.showType) {
                    1 -> 10
                    else -> 9
                }
            }
            else -> super.getItemType(item)
        }
    }
}
