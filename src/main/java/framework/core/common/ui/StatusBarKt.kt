package framework.core.common.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/**
 * Weak keys: an activity whose request was never applied can still be collected.
 */
private val transparentStatusBar = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

/**
 * Asks for a transparent status bar with the content drawn under it. It may be called before the
 * window exists (from a constructor): BaseActivity applies it in onCreate.
 */
fun Activity.setStatusBar() {
    transparentStatusBar += this
}

internal fun Activity.applyStatusBar() {
    // remove makes the request one-shot; activities that never asked are left alone.
    if (!transparentStatusBar.remove(this)) return
    window.statusBarColor = Color.TRANSPARENT
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}
