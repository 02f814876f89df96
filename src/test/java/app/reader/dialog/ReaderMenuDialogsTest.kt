/*
 * Drives the reader's bottom menu dialog in a Robolectric activity. It checks that the dialog
 * hands its page loader, ad helper and listeners to its ReaderSettingLayout. It also checks that
 * the orientation button runs its listener and then dismisses the dialog, which clears the
 * layout's references. A second test covers text size scaling in ReaderTextSettings.
 */
package app.reader.dialog

import android.app.Activity
import android.view.View
import app.reader.page.BottomAdvHelper
import app.reader.page.PageLoader
import com.lanlatra.novel.modules.reader.widget.ReaderSettingLayout
import com.lanlatra.novel.modules_reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReaderMenuDialogsTest {

    @Test
    fun bottomMenuButtonsReachTheListenersAndDismissTearsDown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ReaderBottomMenuDialog(activity)
        val calls = mutableListOf<String>()
        val pageLoader = PageLoader()
        dialog.setPageLoader(pageLoader)
        dialog.setBottomAdvHelper(BottomAdvHelper())
        dialog.setSwitchModeListener { calls += "mode" }
        dialog.setSwitchScreenOrientationListener { calls += "orientation" }
        dialog.show()
        val layout = dialog.findViewById<ReaderSettingLayout>(R.id.rsl)
        // The dialog shows with no dim behind it.
        assertEquals(0f, dialog.window!!.attributes.dimAmount)
        assertSame(pageLoader, layout.mPageLoader)
        dialog.applyInset(48)
        // The inset lands on the layout's inner container as bottom padding.
        assertEquals(48, layout.mClContainer.paddingBottom)
        layout.findViewById<View>(R.id.tv_switch_mode).performClick()
        layout.findViewById<View>(R.id.tv_switch_orientation).performClick()
        assertEquals(listOf("mode", "orientation"), calls)
        // The orientation click dismissed the dialog, and that dismissal cleared the loader and ad
        // helper.
        assertFalse(dialog.isShowing)
        assertNull(layout.mPageLoader)
        assertNull(layout.bottomAdvHelper)
    }

    @Test
    fun scaledTextSize() {
        assertEquals(1.2f, ReaderTextSettings.getScaledTextSize())
        ReaderTextSettings.setScaledTextSize(15f)
        // Setting 15 reads back as 1.5 and the default reads 1.2, so the getter returns a tenth of
        // the value set.
        assertEquals(1.5f, ReaderTextSettings.getScaledTextSize())
        ReaderTextSettings.applyFlag(true)
        ReaderTextSettings.setScaledTextSize(12f)
    }
}
