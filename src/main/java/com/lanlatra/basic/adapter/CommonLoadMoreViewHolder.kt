package com.lanlatra.basic.adapter

import android.view.View
import android.widget.TextView
import com.lanlatra.basic.R

/**
 * The default footer shows each state's text; a custom layout is shown as it is.
 */
open class CommonLoadMoreViewHolder(itemView: View) : LoadMoreViewHolder(itemView) {

    private var useCustomLayout = false

    fun setUseCustomLayout(use: Boolean) {
        useCustomLayout = use
    }

    override fun loadNoMore() = show(false, R.string.load_more_no_more)

    /**
     * Complete keeps loading enabled, so the next footer bind asks for another page.
     */
    override fun loadComplete() = show(true, R.string.load_more_loading)

    override fun loadFail() = show(false, R.string.load_more_fail)

    private fun show(more: Boolean, text: Int) {
        canLoadMore = more
        // The default footer layout's root must be a TextView; a custom layout only tracks the
        // state.
        if (!useCustomLayout) (itemView as TextView).setText(text)
    }
}
