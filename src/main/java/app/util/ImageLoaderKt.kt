/*
 * Glide helpers that load images into an ImageView. loadImage and loadImageSimple unwrap a
 * SourceProvider to its source, and loadImage also resolves string URLs and by default wraps them
 * in an ImageBean. Either one applies a caller-supplied request builder, or falls back to a colour
 * placeholder with centre crop. The two fit-width loaders fetch a bitmap without disk caching into
 * a custom target that resizes the view to the screen width, adding the status bar height when
 * immersive.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.NonNull
import app.util.support.BlurTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.R
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.glide.model.ImageBean
import com.lanlatra.basic.glide.model.ImageModel
import com.bumptech.glide.request.target.SimpleTarget

/**
 * Applies centre crop and the book placeholder and error drawables, returning the same request
 * type so more options can be chained.
 */
inline fun <T : Any?> GlideRequest<T>.applyDefaultCover(context: Context): GlideRequest<T> {
    return centerCrop()
        .placeholder(context.getDrawableCompat(R.drawable.bg_default_book_placeholder))
        .error(context.getDrawableCompat(R.drawable.bg_default_book_error))
}

/**
 * Null receivers are passed to UrlHelper.resolve too; the result type is always a non-null String.
 */
fun String?.resolveUrl(): String {
    return UrlHelper.resolve(this)
}

/**
 * asBean only affects String models, which are wrapped in an ImageBean; a non-null
 * applyDefaultBuilder replaces the default placeholder and centre crop entirely.
 */
fun ImageView.loadImage(
    o: Any?,
    asBean: Boolean = true,
    applyDefaultBuilder: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
) {
    val source = if (o is SourceProvider) o.source else o
    val model = if (source is String) source.resolveUrl() else source
    val request = if (asBean && model is String) {
        val imageBean = ImageBean()
        imageBean.setUrl(model)
        GlideApp.with(this).load(imageBean)
    } else {
        GlideApp.with(this).load(model)
    }
    (applyDefaultBuilder?.invoke(request) ?: request.placeholder(R.color.colorDefaultLine).centerCrop()).into(this)
}

/**
 * Unlike loadImage, strings go to Glide as they are, without URL resolution or ImageBean wrapping.
 */
fun ImageView.loadImageSimple(
    o: Any?,
    applyDefaultBuilder: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
) {
    val model = if (o is SourceProvider) o.source else o
    val request = GlideApp.with(this).load(model)
    (applyDefaultBuilder?.invoke(request) ?: request.placeholder(R.color.colorDefaultLine).centerCrop()).into(this)
}


/**
 * Unlike loadIntoUseFitWidthNormal, this takes an ImageModel, skips the memory cache and blurs the
 * bitmap.
 */
fun loadIntoUseFitWidth(imageView: ImageView, coverPath: ImageModel?, isImmersive: Boolean) {
    // Blurs the bitmap with radius 30 before it reaches the target; the blur replaces the centre crop.
    val requestOptions = RequestOptions().centerCrop().transform(BlurTransform(imageView.context, 30))
    Glide.with(imageView.context)
        .asBitmap()
        .load(coverPath)
        .apply(requestOptions)
        .skipMemoryCache(true)
        .placeholder(imageView.context.getDrawableCompat(R.drawable.bg_default_book_placeholder))
        .error(imageView.context.getDrawableCompat(R.drawable.bg_default_book_placeholder_big))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                @NonNull resource: Bitmap,
                glideAnimation: Transition<in Bitmap>?
            ) {
                // Any exception in this block swaps the already-set bitmap for the book error
                // drawable.
                try {
                    imageView.setImageBitmap(resource)
                    val screenWidth = ScreenUtil.getScreenWidth(imageView.context).toFloat()
                    val statusBarHeight =
                        if (isImmersive) ScreenUtil.getStatusBarHeight(imageView.context.getActivity()) else 0
                    // Scale the bitmap to the screen width, keeping its aspect ratio
                    val scale = screenWidth / resource.width
                    // Example: screen 1080 px and a 540x300 bitmap give scale 2.0, so the view
                    // becomes 1080x600, plus the status bar height when immersive.
                    val displayWidth = (resource.width * scale).toInt()
                    val displayHeight = (resource.height * scale).toInt()
                    val imageLp = imageView.layoutParams
                    // When immersive, the status bar height is added to the height.
                    imageLp.width = displayWidth
                    imageLp.height = displayHeight + statusBarHeight
                    // Reassigning layoutParams makes the view lay out again at the new size.
                    imageView.layoutParams = imageLp
                } catch (e: Exception) {
                    imageView.setImageDrawable(
                        imageView.context.getDrawableCompat(R.drawable.bg_default_book_error)
                    )
                }
            }

            // Shows whatever drawable Glide passes on clearing, which may be null.
            override fun onLoadCleared(drawable: Drawable?) {
                imageView.setImageDrawable(drawable)
            }

            // errorDrawable here is bg_default_book_placeholder_big, as set on the request.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageView.setImageDrawable(errorDrawable)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }
        })
}

/**
 * Same sizing as loadIntoUseFitWidth, but loads a String path, keeps the memory cache, applies no
 * transform and does not override onLoadCleared.
 */
fun loadIntoUseFitWidthNormal(
    imageView: ImageView,
    coverPath: String?,
    isImmersive: Boolean = false
) {
    Glide.with(imageView.context)
        .asBitmap()
        .load(coverPath)
        .placeholder(imageView.context.getDrawableCompat(R.drawable.bg_default_book_placeholder))
        .error(imageView.context.getDrawableCompat(R.drawable.bg_default_book_placeholder_big))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                @NonNull resource: Bitmap,
                glideAnimation: Transition<in Bitmap>?
            ) {
                try {
                    imageView.setImageBitmap(resource)
                    val screenWidth = ScreenUtil.getScreenWidth(imageView.context).toFloat()
                    val statusBarHeight =
                        if (isImmersive) ScreenUtil.getStatusBarHeight(imageView.context.getActivity()) else 0
                    // Scale the bitmap to the screen width, keeping its aspect ratio
                    val scale = screenWidth / resource.width
                    val displayWidth = (resource.width * scale).toInt()
                    val displayHeight = (resource.height * scale).toInt()
                    val imageLp = imageView.layoutParams
                    imageLp.width = displayWidth
                    imageLp.height = displayHeight + statusBarHeight
                    imageView.layoutParams = imageLp
                } catch (e: Exception) {
                    imageView.setImageDrawable(
                        imageView.context.getDrawableCompat(R.drawable.bg_default_book_error)
                    )
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageView.setImageDrawable(errorDrawable)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }
        })
}
