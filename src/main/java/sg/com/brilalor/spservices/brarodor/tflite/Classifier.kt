package sg.com.brilalor.spservices.brarodor.tflite

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * A detector of the regions of a meter photo: each [Recognition] names what it found ([title], one
 * of the model's labels, e.g. "Meter reading"), how sure it is ([confidence], 0 to 1) and where
 * ([location], in the pixels of the image it was given).
 */
interface Classifier {

    fun recognizeImage(bitmap: Bitmap?): List<Recognition>

    /** Releases the model; a closed classifier finds nothing. */
    fun close()

    class Recognition(
        val id: String,
        val title: String,
        val confidence: Float,
        var location: RectF
    ) {
        override fun toString(): String = "[$id] $title (${"%.2f".format(confidence)}) $location"
    }
}
