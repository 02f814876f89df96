/*
 * Tests the image helpers, which load through Glide, under Robolectric. Each test writes
 * solid-colour PNGs into a temporary folder, loads them into a 10 by 10 ImageView, and pumps the
 * main looper until the expected colour or size appears. `setUp` clears the cached OSSUrlBean so
 * that no image domain carries over from another test, and `resolveUrl` decides how a relative
 * path is joined to the saved domain.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatra.basic.glide.model.ImageModel
import com.lanlatra.repository.bean.OSSUrlBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    private lateinit var activity: Activity
    private lateinit var imageView: ImageView
    /**
     * The folder name includes nanoTime, so every test instance writes into its own folder.
     */
    private val dir = File(System.getProperty("java.io.tmpdir"), "images-${System.nanoTime()}").apply { mkdirs() }

    @Before
    fun setUp() {
        // With the cached config cleared, a domain saved in one test cannot affect the next.
        OSSUrlBean._instance = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        imageView = ImageView(activity)
        // The view starts at 10 by 10; the fit-width tests detect a resize by the width no longer
        // being 10.
        activity.setContentView(FrameLayout(activity).apply { addView(imageView, ViewGroup.LayoutParams(10, 10)) })
    }

    private fun writeImage(name: String, width: Int, height: Int, color: Int): File {
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Glide decodes off the main thread and posts back: run the main looper until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of idling plus 10 ms of sleep, about 5 s in total, before the test
        // fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("image not loaded")
    }

    /**
     * Reads the top-left pixel; this is null until a BitmapDrawable has been set.
     */
    private fun shownColor(): Int? = ((imageView.drawable as? BitmapDrawable)?.bitmap)?.getPixel(0, 0)

    @Test
    fun relativePathLoadsThroughTheImageDomain() {
        writeImage("cover.png", 8, 8, Color.GREEN)
        // The saved image domain is the folder's file URI, so "/cover.png" resolves to the file
        // written above.
        OSSUrlBean.saveConfig(OSSUrlBean().apply { imageDomain = dir.toURI().toString() })
        imageView.loadImage("/cover.png")
        waitFor { shownColor() == Color.GREEN }
    }

    @Test
    fun failedLoadShowsTheErrorCover() {
        // The trailing block applies the default cover; the file does not exist, so the test waits
        // for the pixel colour of the error cover.
        imageView.loadImage(File(dir, "missing.png").toURI().toString()) { applyDefaultCover(activity) }
        waitFor { shownColor() == 0xFFE57373.toInt() }
    }

    @Test
    fun fitWidthSizesTheViewToTheScreen() {
        val file = writeImage("wide.png", 100, 50, Color.BLUE)
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val statusBar = ScreenUtil.getStatusBarHeight(activity)
        // The width is the screen width and the height follows the image's aspect ratio plus the
        // status bar: a 100x50 image on a 320 px screen gives 320 by 160 + statusBar.
        loadIntoUseFitWidth(imageView, ImageModel(file.toURI().toString()), true)
        waitFor { imageView.layoutParams.width != 10 }
        assertEquals(screenWidth, imageView.layoutParams.width)
        assertEquals(screenWidth / 2 + statusBar, imageView.layoutParams.height)
        // The params are reset to 10 by 10 so that the second wait can again detect the resize.
        imageView.layoutParams = FrameLayout.LayoutParams(10, 10)
        loadIntoUseFitWidthNormal(imageView, file.toURI().toString(), true)
        waitFor { imageView.layoutParams.width != 10 }
        assertEquals(screenWidth, imageView.layoutParams.width)
        assertEquals(screenWidth / 2 + statusBar, imageView.layoutParams.height)
        assertEquals(Color.BLUE, shownColor())
    }

    @Test
    fun resolveUrl() {
        // null becomes "", and with no domain saved a plain name comes back unchanged.
        assertEquals("", null.resolveUrl())
        assertEquals("cover.png", "cover.png".resolveUrl())
        OSSUrlBean.saveConfig(OSSUrlBean().apply { imageDomain = "https://img.example.org/" })
        assertEquals("https://img.example.org/a/cover.png", "/a/cover.png".resolveUrl())
        // A full http URL is left as it is, even though a domain is saved.
        assertEquals("http://other.org/x.png", "http://other.org/x.png".resolveUrl())
    }
}
