package imaging

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation for a merchant logo on a voucher card: crops the image to its centred
 * square, so that wide and tall logos fill the round logo frame alike.
 */
class LogoCropTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "logo_crop"
}
