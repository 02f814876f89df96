/*
 * Keeps one cached, non-cancelable loading dialog per activity and shows alert dialogs for errors.
 */
package framework.core.common.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.widget.ProgressBar
import java.util.WeakHashMap

/**
 * The loading dialog of each activity, and error dialogs.
 */
object DialogHelper {

    /**
     * Weak keys let a destroyed activity and its dialog be collected even if dismiss was never
     * called.
     */
    private val loadingDialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity) {
        if (activity.isFinishing) return
        // Repeated show calls reuse the same dialog; dismiss removes it, so the next show builds a
        // fresh one.
        loadingDialogs.getOrPut(activity) {
            Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
            }
        }.show()
    }

    fun dismiss(activity: Activity) {
        loadingDialogs.remove(activity)?.dismiss()
    }

    fun showError(activity: Activity, throwable: Throwable) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("加载失败")
            .setMessage(throwable.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
