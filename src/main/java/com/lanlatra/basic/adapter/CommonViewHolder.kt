/*
 * Row holder that looks each child view up by id once and caches it, so the setters skip repeated
 * findViewById calls when rows are rebound.
 */
package com.lanlatra.basic.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    fun getView(id: Int): View = views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }

    /**
     * The id must name a TextView, because of the cast.
     */
    fun setText(id: Int, text: CharSequence?) {
        (getView(id) as TextView).text = text
    }

    fun setTag(id: Int, tag: Any?) {
        getView(id).tag = tag
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
        getView(id).setOnClickListener(listener)
    }

    fun setSelected(id: Int, selected: Boolean) {
        getView(id).isSelected = selected
    }
}
