/*
 * Blurs a bitmap for Glide with three rounds of box blur over one int array of the pixels. Each
 * round blurs every row, then every column, and the result goes into a same-size pool bitmap.
 * Running per-channel window sums make each line cost its length, whatever the radius.
 */
package app.util.support

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the bitmap: three box-blur passes of [radius] pixels each way, close to a Gaussian blur.
 */
class BlurTransform(context: Context, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            boxBlur(pixels, width, height, 1, width)
            boxBlur(pixels, height, width, width, 1)
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Averages each line of [length] pixels (step [step]) over a window of 2 * radius + 1; lines are
     * [lineStep] apart.
     */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // Copies the line because the window must read pixels that earlier writes in this line
        // have already replaced.
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            for (i in 0 until length) line[i] = pixels[start + i * step]
            val sums = LongArray(4)
            fun add(color: Int, sign: Int) {
                for (c in 0 until 4) sums[c] += sign * ((color ushr (c * 8)) and 0xFF).toLong()
            }
            // Seeds the first pixel's window, clamping past the start: radius 2 adds line[0] three
            // times, plus line[1] and line[2].
            for (i in -radius..radius) add(line[i.coerceIn(0, length - 1)], 1)
            val window = 2 * radius + 1
            for (i in 0 until length) {
                var color = 0
                for (c in 0 until 4) color = color or ((sums[c] / window).toInt() shl (c * 8))
                pixels[start + i * step] = color
                // Slides the window from i to i plus 1: the pixel at i plus radius plus 1 comes in
                // and the one at i minus radius leaves, both clamped, so edge pixels repeat.
                add(line[(i + radius + 1).coerceAtMost(length - 1)], 1)
                add(line[(i - radius).coerceAtLeast(0)], -1)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so blurs of different radii are cached apart, matching
        // equals and hashCode.
        messageDigest.update("app.util.support.BlurTransform:$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransform && other.radius == radius

    override fun hashCode() = radius
}
