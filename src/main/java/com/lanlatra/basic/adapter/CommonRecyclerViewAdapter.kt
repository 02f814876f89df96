/*
 * Base list adapter that keeps its own copy of the items. Subclasses give a layout per view type
 * and bind each row through onBindItem with a CommonViewHolder.
 */
package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of one kind, each bound by onBindItem into the layout getItemLayoutId gives.
 */
abstract class CommonRecyclerViewAdapter<T> : RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * Protected so subclasses, such as the load-more adapter, can read and change it, then notify.
     */
    protected val items = mutableListOf<T>()

    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun onBindItem(holder: CommonViewHolder, position: Int, item: T)

    /**
     * Copies the list's items in, so later changes to the caller's list do not show; every row is
     * redrawn.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder =
        CommonViewHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        onBindItem(holder, position, items[position])
    }
}
