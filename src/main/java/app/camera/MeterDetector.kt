/*
 * Wraps a YoloV4Classifier that finds meters in a square 416-pixel crop. loadModel builds the
 * classifier from the given model file and the meters.txt label asset, then calls the subclass's
 * prepareMatrices and sets initialized. The caller must fill croppedBitmap before calling detect.
 * detect maps the kept boxes back to frame coordinates through frameToCrop. It returns an empty
 * list while the detector or croppedBitmap is null.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.brarodor.tflite.Classifier
import sg.com.brilalor.spservices.brarodor.tflite.YoloV4Classifier
import java.io.File
import java.io.IOException
import java.util.LinkedList

/**
 * Meter detection model integration
 */
abstract class MeterDetector(private val context: Context) {

    val inputWidth = 480
    val inputHeight = 640
    val inputSize = 416
    var detector: Classifier? = null
    var croppedBitmap: Bitmap? = null
    var lastFrame: Bitmap? = null
    var initialized = false

    var rotation = 0
    // Bitmap matrices.
    var frameToCrop: Matrix? = null
    var cropToFrame: Matrix? = null

    open fun loadModel(file: File) {
        try {
            val meterClasses = "file:///android_asset/meters.txt"
            detector = YoloV4Classifier.create(
                context.assets,
                file,
                meterClasses,
                false
            )
        } catch (e: IOException) {
            e.printStackTrace()
            LogDispatcher.instance
                ?.log("YoloDetector", "Fail to init detector: ${e.message}", LogLevel.WARNING)
            // On failure prepareMatrices is skipped, and detector keeps whatever value it had
            // before.
            initialized = false
            return
        } catch(e: RuntimeException) {
            e.printStackTrace()
            LogDispatcher.instance
                ?.log("YoloDetector", "Fail to init detector: ${e.message}", LogLevel.WARNING)
            initialized = false
            return
        }
        prepareMatrices()
        initialized = true
    }

    abstract fun prepareMatrices()

    fun detect(): List<Classifier.Recognition>  {
        if (detector != null && croppedBitmap != null) {
            val results = detector!!.recognizeImage(croppedBitmap)
            val mappedRecognitions = LinkedList<Classifier.Recognition>()
            for (result in results) {
                val location = result.location
                // Boxes must lie strictly more than 20 px inside the 416 input. For example, right
                // 390 passes, but right 400 fails because 400 is not below 396.
                if (location.top > 20 && location.left > 20 && location.bottom < (inputSize - 20) && location.right < (inputSize - 20)) {
                    if (result.confidence.toFloat() >= 0.7f) {
                        // mapRect rewrites location in place. With frameToCrop null, the box stays
                        // in crop coordinates.
                        frameToCrop?.mapRect(location)
                        result.location = location
                        mappedRecognitions.add(result)
                    }
                }
            }
            return mappedRecognitions
        }
        return listOf()
    }
}
