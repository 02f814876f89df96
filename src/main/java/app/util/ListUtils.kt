/*
 * Gives the item at an index, or null for a null list or an out-of-range index.
 */
package app.util

object ListUtils {

    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
