/*
 * Gets the name from the "screen" system property and checks it against the dialog map. A dialog
 * is shown on ReaderActivityComic, started with a book extra; any other name is looked up among
 * the manifest's activities. After the main looper idles, `show` prints the visible texts of the
 * activity and of any dialog, then draws both into one bitmap: the dialog on top with its dim
 * colour and position worked out from the window attributes.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import app.reader.dialog.ReaderBottomMenuDialog
import app.reader.dialog.RewardVideoDialog
import app.util.encodeParcelableCollection
import cn.a.comic.home.dialog.CirclePublishDialog
import cn.app.comic.api.circle.bean.CircleTopic
import com.tencent.mmkv.MMKV
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic
import com.lanlatra.novel.sharebean.reader.CollBookBean
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start under Robolectric (README): opens the Activity named by -Dscreen, or shows the
 * dialog named by it on the screen that hosts it, prints the texts on screen and writes
 * target/screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {

    @Test
    fun start() {
        // A missing or blank property, or one starting with "$", falls back to
        // ADWatchTaskListActivity.
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() && !it.startsWith("$") }
            ?: "ADWatchTaskListActivity"
        val dialog = dialogs[name]
        // Dialogs need a host; ReaderActivityComic gets a CollBookBean under "coll_book" so that
        // it can be set up.
        val activity = if (dialog == null) Robolectric.buildActivity(activityClass(name)).setup().get()
        else Robolectric.buildActivity(ReaderActivityComic::class.java, Intent(RuntimeEnvironment.getApplication(),
            ReaderActivityComic::class.java).putExtra("coll_book", CollBookBean("1", "Book"))).setup().get()
        // This is null when only an activity is shown.
        val shown = dialog?.invoke(activity)?.apply { show() }
        // Idling runs the posted layout work so that views have sizes before they are drawn.
        ShadowLooper.idleMainLooper()
        show(activity.window.decorView, shown)
    }

    /** The dialogs the start can show, each as its host shows it. */
    private val dialogs = mapOf<String, (Activity) -> Dialog>(
        "RewardVideoDialog" to { activity ->
            RewardVideoDialog(activity, { println("cancelled") }, { println("reward verified, coins: $it") })
        },
        "ReaderBottomMenuDialog" to { activity ->
            ReaderBottomMenuDialog(activity).apply {
                setSwitchModeListener { println("switch mode") }
                setSwitchScreenOrientationListener { println("switch orientation") }
                // Bottom gravity also makes `show` place the dialog at the bottom of the picture.
                window!!.setGravity(Gravity.BOTTOM)
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        },
        "CirclePublishDialog" to { activity ->
            // the circle screen caches the topics it loaded
            MMKV.defaultMMKV().encodeParcelableCollection("comic_circle_topic",
                listOf(CircleTopic(1, "日常"), CircleTopic(2, "推荐"), CircleTopic(3, "同人创作")), CircleTopic::class.java)
            // The topics above are cached before the dialog is built, because the dialog reads
            // them when it is created.
            CirclePublishDialog(activity).apply {
                publishListener = { ids, text, topic -> println("publish comics=[$ids] text=[$text] topic=$topic") }
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        },
    )

    private fun activityClass(name: String): Class<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        // GET_ACTIVITIES is needed, or the package info carries no activity list.
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // Either the full class name or a simple name after a dot matches, so
        // "ADWatchTaskListActivity" finds ".../ADWatchTaskListActivity"; when nothing matches,
        // every manifest name is listed in the error.
        val found = activities.firstOrNull { it.name == name || it.name.endsWith(".$name") }
            ?: error("No activity $name in the manifest: ${activities.joinToString { it.name }}")
        @Suppress("UNCHECKED_CAST")
        return Class.forName(found.name) as Class<out Activity>
    }

    private fun show(root: View, dialog: Dialog?) {
        println("---- texts on screen ----")
        printTexts(root)
        // Sizes are kept at 1 or more because a bitmap cannot be 0 pixels wide or high.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            val window = dialog.window!!
            val decor = window.decorView
            printTexts(decor)
            // The dim alpha is dimAmount times 255, so 0.6 gives 153.
            canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            // With a root 800 high and a dialog 300 high, bottom gravity places the dialog at 500
            // and anything else at 250, the centre.
            val top = if (window.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) root.height - decor.height
            else (root.height - decor.height) / 2
            // The dialog is always centred horizontally.
            canvas.translate(((root.width - decor.width) / 2).toFloat(), top.toFloat())
            decor.draw(canvas)
        }
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any parent is hidden, so hidden subtrees are skipped.
        if (!view.isShown) return
        // Only non-blank TextViews are printed, depth first, in child order.
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
