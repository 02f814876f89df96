package app.util.support

import java.util.Collections

/**
 * A list that sorts itself in place.
 */
class SortableList<T> : ArrayList<T>() {

    /**
     * A null comparator sorts by natural order.
     */
    fun sortItems(comparator: Comparator<T>?) {
        // Stable merge sort: equal items keep their current order.
        Collections.sort(this, comparator)
    }
}
