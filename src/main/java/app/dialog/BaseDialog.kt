package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import widget.inset.InsetHelper

/**
 * The app's dialogs: click wiring by id, and the window's bottom inset handed to applyInset.
 */
open class BaseDialog : Dialog {

    /**
     * A null context fails here with a NullPointerException.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context, theme: Int) : super(context, theme)

    init {
        // Runs in init, before a subclass's own constructor body.
        window?.decorView?.setOnApplyWindowInsetsListener { view, insets ->
            @Suppress("DEPRECATION")
            applyInset(insets.systemWindowInsetBottom)
            // The insets still reach the view's default handling after applyInset.
            view.onApplyWindowInsets(insets)
        }
    }

    fun setViewClickListener(id: Int, listener: View.OnClickListener) {
        findViewById<View>(id)?.setOnClickListener(listener)
    }

    /**
     * By default the dialog's content keeps clear of the bottom inset.
     */
    open fun applyInset(i: Int) {
        findViewById<View>(android.R.id.content)?.let { InsetHelper.applyInset(it, i) }
    }
}
