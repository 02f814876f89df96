/*
 * Converts sp to whole pixels with the display's font scaling, dropping any fraction.
 */
package app.util

import android.content.Context
import android.util.TypedValue

object ResourceUtil {

    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
}
