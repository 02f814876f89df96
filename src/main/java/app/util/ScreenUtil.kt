/*
 * Reads the screen width in pixels and the status bar height from the platform's dimension
 * resource.
 */
package app.util

import android.app.Activity
import android.content.Context

object ScreenUtil {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * 0 without an activity.
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        // Looked up by name in the android package; an id of 0 means not found, which gives 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
