/*
 * Starts each FirstStub and SecondStub activity by class name and checks the text of the first
 * TextView in the layout it shows. Position i in each list is the text expected from the activity
 * numbered i in that series, so both lists and their class names must be kept in the same order.
 */
package com.evrivo.packapp

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.hmx.huimengxuan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StubActivitiesTest {

    private fun shownText(cls: Class<out Activity>): String {
        val activity = Robolectric.buildActivity(cls).setup().get()
        // The first child of the content frame is the layout's root, and that root's first child
        // is expected to be the TextView.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (root.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun eachStubShowsItsOwnLayout() {
        // Fifteen names for each series, one per activity numbered 0 to 14.
        val first = listOf("ih", "iq", "ic", "id", "ii", "if", "ij", "il", "im", "ie", "ik", "io", "ig", "ip", "in")
        val second = listOf("it", "ix", "ir", "j0", "is", "iu", "j2", "iy", "j4", "j1", "iv", "j5", "j3", "iw", "iz")
        first.forEachIndexed { i, name ->
            assertEquals(name, shownText(Class.forName("com.evrivo.packapp.firststubs.FirstStub${i}Activity") as Class<Activity>))
        }
        second.forEachIndexed { i, name ->
            assertEquals(name, shownText(Class.forName("com.evrivo.packapp.secondstubs.SecondStub${i}Activity") as Class<Activity>))
        }
        // FirstStub5Activity opens its layout by number
        assertEquals(2131558739, R.layout.if_)
    }
}
