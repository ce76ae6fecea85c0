package app.image.loader

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference

/**
 * One image to decode (ImageDecoder): the content [mUri], the view it goes into (held weakly, may
 * be none), the target size in pixels (0: not bounded on that side), whether the load waits for
 * the view's measured size ([sync]), whether it fills the target ([centerCrop], else it fits
 * inside), and a callback for the caller.
 */
class ImageRequest(
    val mUri: Uri,
    imageView: ImageView?,
    val width: Int,
    val height: Int,
    val sync: Boolean,
    val centerCrop: Boolean,
    val callback: Callback?
) {
    val imageView: WeakReference<ImageView> = WeakReference(imageView)

    fun toBuilder(): Builder = Builder(mUri, imageView.get(), width, height, sync, centerCrop, callback)

    class Builder(
        var uri: Uri,
        var imageView: ImageView?,
        var width: Int,
        var height: Int,
        var sync: Boolean,
        var centerCrop: Boolean,
        var callback: Callback?
    ) {
        fun build(): ImageRequest = ImageRequest(uri, imageView, width, height, sync, centerCrop, callback)
    }
}
