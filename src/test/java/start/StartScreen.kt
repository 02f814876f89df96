package start

import android.app.Activity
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
 * The app's start under Robolectric (README): opens the Activity named by -Dscreen, prints the
 * texts on screen and writes target/screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {

    @Test
    fun start() {
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() && !it.startsWith("$") }
            ?: "ADWatchTaskListActivity"
        val activity = Robolectric.buildActivity(activityClass(name)).setup().get()
        ShadowLooper.idleMainLooper()
        show(activity.window.decorView)
    }

    private fun activityClass(name: String): Class<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val found = activities.firstOrNull { it.name == name || it.name.endsWith(".$name") }
            ?: error("No activity $name in the manifest: ${activities.joinToString { it.name }}")
        @Suppress("UNCHECKED_CAST")
        return Class.forName(found.name) as Class<out Activity>
    }

    private fun show(root: View) {
        println("---- texts on screen ----")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
