/*
 * Shows toasts from text or from a string resource, short by default. The Context extensions
 * forward to the same two functions.
 */
package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * The app's one toast helper.
 */
object ToastUtils {

    fun show(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, text, duration).show()
    }

    fun show(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // The resource becomes text first, so both overloads end in the text version.
        show(context, context.getText(resId), duration)
    }
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = ToastUtils.show(this, text, duration)

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = ToastUtils.show(this, resId, duration)
