/*
 * Maps a boolean to VISIBLE or GONE; hidden views take no layout space.
 */
package ext.view.visibility

import android.view.View

fun View.showOrHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
