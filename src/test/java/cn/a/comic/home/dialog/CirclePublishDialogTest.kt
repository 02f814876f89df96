/*
 * Tests CirclePublishDialog end to end. The topic chips come from topics cached in MMKV under
 * "comic_circle_topic". Publishing is enabled only when the text is not blank and a topic is
 * selected. Comics are added by choosing entries in an AlertDialog list, and each publish hands
 * the listener the comma-joined comic ids, the trimmed text and the topic id. Because the dialog
 * posts work to the main looper, `open` and `pick` idle it before any assertion runs.
 */
package cn.a.comic.home.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.encodeParcelableCollection
import circle.ui.CircleExamineDialog
import cn.app.comic.api.circle.bean.CircleTopic
import com.lanlatra.novel.modules_index.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CirclePublishDialogTest {

    private lateinit var activity: Activity
    /**
     * Each entry holds the comic ids, the text and the topic id, in the order the listener
     * receives them.
     */
    private val published = mutableListOf<Triple<String, String, String>>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Topics must be cached before `open`, because the dialog reads this key when it builds its
     * chips.
     */
    private fun cacheTopics(vararg topics: CircleTopic) =
        MMKV.defaultMMKV().encodeParcelableCollection("comic_circle_topic", topics.toList(), CircleTopic::class.java)

    private fun open() = CirclePublishDialog(activity).apply {
        publishListener = { ids, text, topic -> published += Triple(ids, text, topic) }
        show()
        // Idling lets the dialog's posted work finish before the test inspects it.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun CirclePublishDialog.chip(position: Int): TextView {
        val list = findViewById<RecyclerView>(R.id.rv_circle_tag)
        // A height spec of 0 is UNSPECIFIED, so the list takes its natural height and is then laid
        // out at that height, which gives every chip a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 320, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_content)
    }

    private fun CirclePublishDialog.pick(which: Int) {
        findViewById<View>(R.id.ib_add_comic_book).performClick()
        // `which` is the index of the entry chosen in the most recent AlertDialog list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which)
        idle()
    }

    @Test
    fun publishesTextTopicAndPickedComics() {
        cacheTopics(CircleTopic(1, "日常"), CircleTopic(2, "推荐"))
        val dialog = open()
        val publish = dialog.findViewById<View>(R.id.tv_publish)
        // A chip shows its topic name with a leading "#".
        assertEquals("#日常", dialog.chip(0).text.toString())
        assertFalse(publish.isEnabled)
        dialog.findViewById<EditText>(R.id.et_content).setText(" 好看 ")
        // Text alone is not enough; a topic must be selected as well.
        assertFalse(publish.isEnabled)
        dialog.chip(1).performClick()
        assertTrue(publish.isEnabled)
        // Selection is single: picking chip 1 clears chip 0.
        assertTrue(dialog.chip(1).isSelected)
        assertFalse(dialog.chip(0).isSelected)
        dialog.pick(0)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rv_selected_comic_list).visibility)
        assertEquals("星海旅人", dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("9.1分", dialog.findViewById<TextView>(R.id.tv_score).text.toString())
        // A second entry is picked so that the published ids hold two comics.
        dialog.pick(2)
        publish.performClick()
        // Entries 0 and 2 give "1001,1003", " 好看 " is trimmed to "好看", and "2" is the id of the
        // selected topic, not its chip position.
        assertEquals(listOf(Triple("1001,1003", "好看", "2")), published)
    }

    @Test
    fun blankTextKeepsPublishDisabled() {
        cacheTopics(CircleTopic(1, "日常"))
        val dialog = open()
        dialog.chip(0).performClick()
        dialog.findViewById<EditText>(R.id.et_content).setText("   ")
        // Text made only of spaces keeps publishing disabled, even with a topic selected.
        assertFalse(dialog.findViewById<View>(R.id.tv_publish).isEnabled)
    }

    @Test
    fun withoutCachedTopicsNothingCanBePublished() {
        val dialog = open()
        dialog.findViewById<EditText>(R.id.et_content).setText("text")
        // With no cached topics the chip list is empty, so no topic can be chosen and publishing
        // stays disabled.
        assertEquals(0, dialog.findViewById<RecyclerView>(R.id.rv_circle_tag).adapter!!.itemCount)
        assertFalse(dialog.findViewById<View>(R.id.tv_publish).isEnabled)
    }

    @Test
    fun deleteHidesTheComicBlockAndCloseDismisses() {
        val dialog = open()
        // Deleting the comic hides its block and shows the add button again.
        dialog.findViewById<View>(R.id.iv_delete_comic).performClick()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_comic).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ib_add_comic_book).visibility)
        dialog.findViewById<View>(R.id.iv_close_dialog).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun examineDialogConfirmDismisses() {
        val dialog = CircleExamineDialog(activity).apply { show() }
        // The confirm button dismisses the examine dialog.
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        assertFalse(dialog.isShowing)
    }
}
