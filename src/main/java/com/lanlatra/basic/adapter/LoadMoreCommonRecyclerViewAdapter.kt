/*
 * Adds one footer row after the items and keeps one footer holder, whose state callers set through
 * getLoadMoreViewHolder. Binding that footer while canLoadMore holds and items exist posts a
 * request for the next page.
 */
package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R

/**
 * Items followed by a load-more footer; binding the footer while more may come asks the listener
 * for the next page.
 */
abstract class LoadMoreCommonRecyclerViewAdapter<T> : CommonRecyclerViewAdapter<T>() {

    /**
     * Set on attach; getLoadMoreViewHolder uses it as the parent to inflate a footer when none
     * exists yet.
     */
    private var recyclerView: RecyclerView? = null
    private var loadMoreViewHolder: LoadMoreViewHolder? = null
    private var onLoadMoreListener: (() -> Unit)? = null

    open fun getLoadMoreLayoutId(): Int = R.layout.layout_common_load_more_footer

    open fun onCreateLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder =
        CommonLoadMoreViewHolder(LayoutInflater.from(parent.context).inflate(getLoadMoreLayoutId(), parent, false))

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMoreListener = listener
    }

    /**
     * When no footer exists yet, the adapter must already be attached to a RecyclerView, or the !!
     * throws.
     */
    fun getLoadMoreViewHolder(): LoadMoreViewHolder =
        loadMoreViewHolder ?: onCreateLoadMoreViewHolder(recyclerView!!).also { loadMoreViewHolder = it }

    fun isEmpty() = items.isEmpty()

    /**
     * clear and addAll both redraw every row, the footer included.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * One extra row for the footer, so an empty list still counts 1.
     */
    override fun getItemCount() = items.size + 1

    /**
     * The footer sits at position items.size: with 3 items, rows 0 to 2 are items and row 3 is the
     * footer. All item rows share type 0.
     */
    override fun getItemViewType(position: Int) = if (position == items.size) TYPE_LOAD_MORE else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        if (viewType != TYPE_LOAD_MORE) return super.onCreateViewHolder(parent, viewType)
        // The kept footer is reused only while it has no parent, since a view can have only one.
        // Otherwise a new footer is inflated and kept in its place.
        val holder = loadMoreViewHolder
        return if (holder != null && holder.itemView.parent == null) holder
        else onCreateLoadMoreViewHolder(parent).also { loadMoreViewHolder = it }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The footer is told apart by holder type, not by position. With no items nothing is
        // requested, so the first page must be loaded by other code.
        if (holder is LoadMoreViewHolder) {
            // asked after this layout pass: the listener changes the data
            if (holder.canLoadMore && items.isNotEmpty()) holder.itemView.post { onLoadMoreListener?.invoke() }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    companion object {
        private const val TYPE_LOAD_MORE = Int.MAX_VALUE
    }
}
