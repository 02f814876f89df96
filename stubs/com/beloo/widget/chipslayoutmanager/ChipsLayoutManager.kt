/*
 * Stand-in for ChipsLayoutManager (no registry serves it): lays the items out as chips, left to
 * right in rows of at most setMaxViewsInRow(n) chips, starting a new row when a chip does not fit;
 * setScrollingEnabled lets the rows scroll vertically.
 */
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ChipsLayoutManager private constructor(
    private val maxViewsInRow: Int,
    private val scrollingEnabled: Boolean
) : RecyclerView.LayoutManager() {

    private var contentHeight = 0
    private var scrollOffset = 0

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    /**
     * Every item is measured and laid out on each pass, including rows off screen, whereas the
     * library lays out only the visible rows and recycles the rest.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var inRow = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            if (inRow > 0 && (inRow == maxViewsInRow || x + w > width - paddingRight)) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
                inRow = 0
            }
            layoutDecoratedWithMargins(view, x, y - scrollOffset, x + w, y + h - scrollOffset)
            x += w
            rowHeight = maxOf(rowHeight, h)
            inRow++
        }
        contentHeight = y + rowHeight + paddingBottom
    }

    override fun canScrollVertically() = scrollingEnabled

    /**
     * The scroll position lives only in scrollOffset and is not saved with the instance state,
     * which the library's layout manager does save.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = dy.coerceIn(-scrollOffset, maxOf(0, contentHeight - height - scrollOffset))
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }

    class Builder internal constructor() {
        private var maxViewsInRow = Int.MAX_VALUE
        private var scrollingEnabled = true

        /** At most [count] chips a row. */
        fun setMaxViewsInRow(count: Int) = apply { maxViewsInRow = count }

        /** Whether the rows scroll. */
        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }

        fun build() = ChipsLayoutManager(maxViewsInRow, scrollingEnabled)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
