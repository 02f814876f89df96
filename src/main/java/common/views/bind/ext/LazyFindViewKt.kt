package common.views.bind.ext

import android.app.Dialog
import android.view.View

/**
 * Finds the view on first use, after setContentView.
 */
fun <T : View> Dialog.lazyFindViewById(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
