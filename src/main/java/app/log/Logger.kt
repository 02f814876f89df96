/*
 * Writes error messages to the Android log under the given tag.
 */
package app.log

import android.util.Log

object Logger {

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
