package com.lanlatra.basic.adapter

import android.view.View

/**
 * The footer of a LoadMoreCommonRecyclerViewAdapter: [canLoadMore] while more pages may come.
 */
abstract class LoadMoreViewHolder(itemView: View) : CommonViewHolder(itemView) {

    /**
     * Starts true; only subclasses change it, through their load state calls.
     */
    var canLoadMore = true
        protected set

    abstract fun loadNoMore()

    abstract fun loadComplete()

    abstract fun loadFail()
}
