/*
 * Tests assorted helpers in app.util under Robolectric. MMKV handles are opened by id, so a second
 * handle on the same id sees the data written through the first, and `openMmkv` records in
 * `versionCtrl()` which id is currently in use for a key. The remaining tests cover `softLazy`,
 * list removal, sorting and matching, float formatting, random sampling, and `readingTime` on
 * ReaderInfo.
 */
package app.util

import android.graphics.Point
import app.reading.time.readingTime
import app.util.support.SortableList
import com.lanlatra.novel.sharebean.ReaderInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CoreHelpersTest {

    @Test
    fun parcelableCollectionsRoundTripThroughMmkv() {
        val kv = MMKV.mmkvWithID("points")
        // A store that was never written reports a total size of 0.
        assertEquals(0L, kv.safeTotalSize())
        kv.encodeParcelableCollection("list", setOf(Point(1, 2), Point(3, 4)), Point::class.java)
        // a new handle on the same id reads what was stored; a set comes back as a list
        assertEquals(listOf(Point(1, 2), Point(3, 4)), MMKV.mmkvWithID("points").decodeParcelableList<Point>("list"))
        // A key that was never written gives null, not an empty list.
        assertNull(kv.decodeParcelableList<Point>("missing"))
        assertTrue(kv.safeTotalSize() > 0)
        // Two handles on the same id, asked with the same argument, get back the very same
        // instance.
        assertSame(kv.lruFor(10), MMKV.mmkvWithID("points").lruFor(10))
    }

    @Test
    fun openMmkvClearsTheOldStoreWhenTheIdChanges() {
        // A value is written under the old id first, so that clearing it later shows up as a drop
        // in count.
        MMKV.mmkvWithID("books_v1").encode("a", "1")
        // first use: nothing recorded, so nothing is cleared and the ID is recorded
        openMmkv("books_v1", "books")
        assertEquals("books_v1", versionCtrl().getString("books", null))
        // On first use nothing is cleared, so the value written earlier is still there.
        assertEquals(1L, MMKV.mmkvWithID("books_v1").count())
        // Asking for a new id under the same key returns the new store, empties the store of the
        // id recorded before (count falls from 1 to 0) and records the new id.
        val store = openMmkv("books_v2", "books")
        assertEquals("books_v2", store.mmapID())
        assertEquals(0L, MMKV.mmkvWithID("books_v1").count())
        assertEquals("books_v2", versionCtrl().getString("books", null))
    }

    @Test
    fun lazyHelpers() {
        var built = 0
        val soft = softLazy { built++; "value" }
        // Nothing is built until `value` is first read.
        assertFalse(soft.isInitialized())
        val held = soft.value
        assertEquals("value", soft.value)
        assertTrue(soft.isInitialized())
        // Reading twice runs the builder once.
        assertEquals(1, built)
        assertEquals("value", held)
        assertEquals(2, lazy { 2 }.value)
    }

    @Test
    fun removeFirstMatchOnEachKindOfList() {
        val cow = CopyOnWriteArrayList(listOf(1, 2, 3, 2))
        // Only the first 2 is removed, and the removed element is returned. The same holds for
        // CopyOnWriteArrayList and ArrayList.
        assertEquals(2, cow.removeFirstMatch { it == 2 })
        assertEquals(listOf(1, 3, 2), cow)
        val list = arrayListOf(1, 2, 3, 2)
        assertEquals(2, list.removeFirstMatch { it == 2 })
        assertEquals(listOf(1, 3, 2), list)
        val sortable = SortableList<Int>().apply { addAll(listOf(5, 4)) }
        // In [5, 4] the first element below 5 is 4, so 4 is removed and returned.
        assertEquals(4, sortable.removeFirstMatch { it < 5 })
        // When nothing matches, the result is null.
        assertNull(list.removeFirstMatch { it > 9 })
    }

    @Test
    fun sortAndMatchHelpers() {
        val sortable = SortableList<Int>().apply { addAll(listOf(3, 1, 2)) }
        // Called without a comparator, sortList uses natural order; given one, as below, it sorts
        // by that comparator.
        sortable.sortList()
        assertEquals(listOf(1, 2, 3), sortable)
        val plain = mutableListOf(1, 3, 2)
        plain.sortList(Comparator.reverseOrder())
        assertEquals(listOf(3, 2, 1), plain)
        assertFalse(listOf<Int?>(null, 1).anyMatch { it == null })
        assertTrue(listOf(1, 2).anyMatch { it == 2 })
    }

    @Test
    fun numberHelpers() {
        // A whole float is printed without a fraction, so 3.0f becomes "3", while round(2) returns
        // a string cut to two decimals, "3.14".
        assertEquals("3", 3.0f.formatFloat())
        assertEquals("3.5", 3.5f.formatFloat())
        assertEquals("3.14", 3.14159f.round(2))
        // Asking for more items than the list has returns the whole list in its original order.
        assertEquals(listOf(1, 2), listOf(1, 2).randomSample(5))
        // With a predicate, only matching items are drawn: 3 distinct even numbers out of 1..10.
        val sample = (1..10).toList().randomSample(3) { it % 2 == 0 }
        assertEquals(3, sample.toSet().size)
        assertTrue(sample.all { it % 2 == 0 })
        // more items than count but fewer distinct values: every distinct value, no endless draw
        assertEquals(setOf(1, 2), listOf(1, 1, 2, 2).randomSample(3).toSet())
    }

    @Test
    fun readingTimeIsStoredInEveryCase() {
        val info = ReaderInfo()
        // A later, smaller value still overwrites the earlier one: 50 and then 10 leaves 10.
        info.readingTime(50L)
        info.readingTime(10L)
        assertEquals(10L, info.getReadingTime())
    }
}
