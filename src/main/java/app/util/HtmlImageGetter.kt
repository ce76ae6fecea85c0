/*
 * Supplies images for HTML text. getDrawable returns an empty overlay drawable at once, then fills
 * it on an IO coroutine, first with a broken-image placeholder and then with the bitmap loaded
 * through Glide. applyBitmap sizes the inner and outer drawables to the configured width and
 * reassigns the TextView text on Main so the images are laid out again.
 */
package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R

class HtmlImageGetter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val resources: Resources,
    private val glide: RequestManager,
    private val imageWidth: Int,
    view: TextView
) : Html.ImageGetter {

    /**
     * Held weakly so pending loads don't keep the view alive; if it has been collected, the
     * refresh is skipped.
     */
    private val textViewRef = WeakReference(view)

    private fun applyBitmap(bitmap: Bitmap, v: OverlayBitmapDrawable) {
        val drawable = BitmapDrawable(resources, bitmap)
        val ratio = when {
            drawable.intrinsicWidth > 0 ->
                drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
            else -> 1f
        }

        // Keeps the aspect ratio: a 400x200 bitmap with imageWidth 800 gives ratio 0.5 and height
        // 400; a zero intrinsic width falls back to a square.
        val scaledHeight = (imageWidth * ratio).toInt()

        drawable.setBounds(0, 0, imageWidth, scaledHeight)
        v.overlayDrawable = drawable
        v.setBounds(0, 0, imageWidth, scaledHeight +
                resources.getDimension(R.dimen.html_image_bottom_padding).toInt())

        lifecycleScope.launch(Dispatchers.Main) {
            textViewRef.get()?.text = textViewRef.get()?.text
        }
    }

    override fun getDrawable(url: String): Drawable {
        val outerDrawable = OverlayBitmapDrawable(resources, null)
        // Images are loaded on IO; the text view is refreshed on Main
        lifecycleScope.launch(Dispatchers.IO) {
            // Show the broken image placeholder until the image is loaded
            applyBitmap(BitmapFactory.decodeResource(resources, R.drawable.broken_image_wide), outerDrawable)
            kotlin.runCatching {
                // submit().get() blocks, so it runs on the IO dispatcher; runCatching swallows any
                // failure, and the placeholder stays.
                val bitmap = glide.asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).load(url).submit().get()
                applyBitmap(bitmap, outerDrawable)
            }
        }
        return outerDrawable
    }
}
