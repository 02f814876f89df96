/*
 * Tests the two adapters made by SelectedComicAdapters inside a real RecyclerView: rows must bind
 * their fields, delete themselves, and open the book detail screen. `show` attaches an adapter to
 * a list in the activity, and `row` forces a measure and layout pass so that view holders exist
 * before a row is read. The book detail route is served by a test activity registered with
 * Robolectric's package manager.
 */
package circle.ui.adapter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import cn.app.comic.api.circle.bean.CircleContentBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlatra.novel.modules_index.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Navigation to "/bookstore/book_detail" resolves to this activity, which gives the started intent
 * a class that can be checked.
 */
@Route(path = "/bookstore/book_detail")
class BookDetailTestActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class SelectedComicAdaptersTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(it) })
    }

    private fun RecyclerView.row(position: Int): View {
        // Exact specs of 320 by 2000 make the list lay out its rows; until it does, no view
        // holders exist.
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 2000)
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, hence
        // the `!!`.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun comicRowsBindAndDeleteThemselves() {
        val adapter = SelectedComicAdapters.createComicAdapter()
        adapter.addItem(NAdapterTempData("1", "A", "第1话", "甲", "", 8.5f))
        adapter.addItem(NAdapterTempData("2", "B", "第2话", "乙", "", 7f))
        adapter.addItem(NAdapterTempData("3", "C", "第3话", "丙", "", 9f))
        val list = show(adapter)
        // The last row's view is taken before any deletion, while it is still bound at position 2.
        val last = list.row(2)
        val row = list.row(0)
        assertEquals("甲", row.text(R.id.tv_actor))
        // The score is shown with the "分" suffix, 8.5f giving "8.5分".
        assertEquals("8.5分", row.text(R.id.tv_score))
        assertEquals("第1话", row.text(R.id.tv_update_count))
        assertEquals("A", row.text(R.id.tv_name))
        row.findViewById<View>(R.id.iv_delete_comic).performClick()
        // Deleting the first row removes item "1" from the adapter.
        assertEquals(listOf("2", "3"), adapter.allItems().map { it.id })
        // the last row, tapped before the list is laid out again, still deletes itself
        last.findViewById<View>(R.id.iv_delete_comic).performClick()
        // The stale row removes "3", the item it shows, even though that item has moved to
        // position 1.
        assertEquals(listOf("2"), adapter.allItems().map { it.id })
    }

    @Test
    fun cartoonInfoOpensTheBookDetail() {
        // Registering the test activity lets Robolectric resolve the intent that the row starts.
        shadowOf(activity.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = BookDetailTestActivity::class.java.name
            packageName = activity.packageName
        })
        val adapter = SelectedComicAdapters.createCartoonAdapter()
        adapter.addItem(CircleContentBean.CartoonBean("77", "动画", "丁", 9.5f, "", "第12集", 1_700_000_000_000L))
        val row = show(adapter).row(0)
        assertEquals("动画", row.text(R.id.tv_video_name))
        assertEquals("9.5分", row.text(R.id.tv_score))
        // The update line joins the formatted timestamp, a colon and the episode text.
        assertEquals("${DisplayUtils.format(1_700_000_000_000L)}:第12集", row.text(R.id.tv_update_count))
        row.findViewById<View>(R.id.ll_cartoon_info).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailTestActivity::class.java.name, started.component?.className)
        // The cartoon id is passed to the detail screen as the "book_id" extra.
        assertEquals("77", started.getStringExtra("book_id"))
    }
}
