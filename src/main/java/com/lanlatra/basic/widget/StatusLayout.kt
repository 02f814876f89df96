/*
 * A FrameLayout that stacks the content view with three state views (a progress bar, an empty text
 * and an error text) and shows one of them at a time. It is meant to be built through
 * createDefaultStatusLayout. That function swaps the layout into the content's place in its
 * parent, adds the four children and starts on the content. Each show method makes its view
 * visible and sets every other child to GONE.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatra.basic.R

/**
 * Shows one of: the content, loading, empty or error (tap to retry).
 */
class StatusLayout(context: Context) : FrameLayout(context) {

    /**
     * Set only by createDefaultStatusLayout; on a layout built with the plain constructor,
     * showContent throws because this is still uninitialized.
     */
    private lateinit var contentView: View
    private val loadingView = ProgressBar(context)
    private val emptyView = stateText(R.string.status_empty)
    private val errorView = stateText(R.string.status_error)

    private fun stateText(text: Int) = TextView(context).apply {
        setText(text)
        gravity = Gravity.CENTER
    }

    fun showLoading() = show(loadingView)

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    fun showContent() = show(contentView)

    fun setRetryOnClickListener(listener: View.OnClickListener) {
        errorView.setOnClickListener(listener)
    }

    private fun show(target: View) {
        // Compares by identity across all children, so any extra child added later is hidden as
        // well.
        for (i in 0 until childCount) getChildAt(i).visibility = if (getChildAt(i) === target) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Puts a StatusLayout in [content]'s place, holding [content].
         */
        fun createDefaultStatusLayout(content: View): StatusLayout {
            val layout = StatusLayout(content.context)
            (content.parent as? ViewGroup)?.let { parent ->
                val index = parent.indexOfChild(content)
                parent.removeViewAt(index)
                // Reusing the content's index and layout params keeps the new layout where the
                // content was and at its size. If the content has no parent, the layout is
                // returned unattached.
                parent.addView(layout, index, content.layoutParams)
            }
            layout.contentView = content
            layout.addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layout.addView(layout.loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            layout.addView(layout.emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layout.addView(layout.errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layout.showContent()
            return layout
        }
    }
}
