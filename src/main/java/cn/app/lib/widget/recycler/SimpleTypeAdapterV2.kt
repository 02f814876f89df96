package cn.app.lib.widget.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of one kind, each shown in the layout [layoutId] and bound by onBind.
 */
abstract class SimpleTypeAdapterV2<T>(private val layoutId: Int) : RecyclerView.Adapter<SimpleViewHolder>() {

    /**
     * Private store; allItems hands out a copy, so changes go through addItem and removeItem.
     */
    private val items = mutableListOf<T>()

    abstract fun onBind(holder: SimpleViewHolder, item: T, position: Int, payloads: List<Any>)

    fun addItem(item: T) {
        items.add(item)
        // The new item is last, at size - 1.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Later rows are bound again, so each holds its new position.
     */
    fun removeItem(position: Int) {
        // An out-of-range position is ignored rather than thrown.
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds from the removed slot to the end: removing 2 of 6 rebinds 2 through 4.
        notifyItemRangeChanged(position, items.size - position)
    }

    fun allItems(): List<T> = items.toList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimpleViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * Full binds pass an empty payload list.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) =
        onBind(holder, items[position], position, emptyList())

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int, payloads: MutableList<Any>) =
        onBind(holder, items[position], position, payloads)
}
