package cn.app.lib.widget.recycler.extra

import cn.app.lib.widget.recycler.SimpleTypeAdapterV2
import cn.app.lib.widget.recycler.SimpleViewHolder

/**
 * An adapter whose rows are bound by [bind] (adapter, holder, item, position, payloads).
 */
fun <T> createSimpleAdapter(
    layoutId: Int,
    bind: (SimpleTypeAdapterV2<T>, SimpleViewHolder, T, Int, List<Any>) -> Unit
): SimpleTypeAdapterV2<T> = object : SimpleTypeAdapterV2<T>(layoutId) {
    // Passes the adapter itself, so bind can call removeItem or allItems on it.
    override fun onBind(holder: SimpleViewHolder, item: T, position: Int, payloads: List<Any>) =
        bind(this, holder, item, position, payloads)
}
