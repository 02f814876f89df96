/*
 * Collection helpers; removeFirstMatch and sortList detect CopyOnWriteArrayList and SortableList
 * and use index removal or sortItems for them instead of the generic path.
 */
package app.util

import app.util.support.SortableList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Built on firstOrNull, so a matching element that is itself null counts as no match; for example
 * listOf(null).anyMatch { true } is false.
 */
fun <T> Collection<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    return firstOrNull(predicate) != null
}

/**
 * Removes and returns only the first element accepted by filter, or returns null when none
 * matches.
 */
fun <T> MutableCollection<T>.removeFirstMatch(filter: (T) -> Boolean): T? {
    // These lists cannot remove through their iterator, so remove by index instead
    val isSortableList = (this is CopyOnWriteArrayList<T> || this is SortableList<T>)
    var index = -1
    var target: T? = null
    if (!isSortableList) {
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val v = iterator.next()
            if (filter(v)) {
                iterator.remove()
                target = v
                break
            }
        }
    } else {
        for ((i, v) in this.withIndex()) {
            if (filter(v)) {
                index = i
                target = v
                break
            }
        }
        // index stays -1 when nothing matched, so nothing is removed and target is still null.
        if (index != -1) {
            if (this is CopyOnWriteArrayList<T>) {
                this.removeAt(index)
            } else if (this is SortableList<T>) {
                this.removeAt(index)
            }
        }
    }

    return target
}

/**
 * Sorts in place; with a null comparator Collections.sort uses natural ordering, so the elements
 * must then be Comparable.
 */
fun <T> List<T>.sortList(comparator: Comparator<T>? = null) {
    if (this is SortableList<T>) {
        this.sortItems(comparator)
    } else {
        Collections.sort(this, comparator)
    }
}
