package widget.inset

import android.view.View

object InsetHelper {

    /**
     * Pads the bottom of [view] by [inset].
     */
    fun applyInset(view: View, inset: Int) {
        // Replaces the bottom padding rather than adding to it; other sides keep theirs.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, inset)
    }
}
