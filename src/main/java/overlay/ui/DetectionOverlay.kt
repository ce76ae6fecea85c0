/*
 * Keeps a list of boxes and draws them as outlines on a canvas. setRecognitions rebuilds the list
 * from classifier results, and draw maps each box from preview coordinates onto the canvas by
 * scaling about both centres. Both methods are synchronized on the instance, so a draw never walks
 * the list while it is being rebuilt.
 */
package overlay.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.util.LinkedList
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.brarodor.tflite.Classifier

class DetectionOverlay(
    context: Context
)
{
    /**
     * One box to draw: its rectangle in preview coordinates and its border color.
     */
    class Detection{
        var location: RectF? = null
        var color : Int = 0
    }

    private val detections: MutableList<Detection> = LinkedList()

    val paint = Paint()
    /**
     * Preview size in pixels; set both before draw, which divides by them.
     */
    var previewWidth = 0
    var previewHeight = 0

    private var redColor = -1
    private var blueColor = -1

    init {

        redColor = context.resources.getColor(R.color.red)
        blueColor = context.resources.getColor(R.color.blue)

        val strokeWidth = 4f
        paint.color = redColor
        paint.style = Paint.Style.STROKE
        // Stroke width is 4 times the screen density plus 0.5, so density 2 gives 8.5 px.
        paint.strokeWidth = strokeWidth * context.resources.displayMetrics.density + 0.5f
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeMiter = 100f
    }

    @Synchronized
    fun draw(canvas: Canvas) {
        // Rescale boxes to fit output size.
        val scale = Math.max(
            canvas.height / previewHeight.toFloat(),
            canvas.width / previewWidth.toFloat())

        val cropCenterX = previewWidth / 2.0f
        val cropCenterY = previewHeight / 2.0f
        val drawCenterX = canvas.width / 2.0f
        val drawCenterY = canvas.height / 2.0f

        for (detection in detections) {
            val location = detection.location;

            if(location != null){
                val detectionScaled = RectF(location)

                // Scale box around the preview centre onto the canvas centre
                detectionScaled.top = (location.top - cropCenterY) * scale + drawCenterY
                detectionScaled.bottom=(location.bottom - cropCenterY) * scale + drawCenterY
                // With scale 4 and centres 320 and 540, a left edge of 330 maps to (330 - 320) * 4
                // + 540 = 580.
                detectionScaled.left=(location.left - cropCenterX) * scale + drawCenterX
                detectionScaled.right=(location.right - cropCenterX) * scale + drawCenterX

                // Border Color
                paint.color = detection.color
                // Zero corner radii draw a plain rectangle.
                canvas.drawRoundRect(detectionScaled, 0f, 0f, paint)
            }
        }
    }

    @Synchronized
    fun setRecognitions(results: List<Classifier.Recognition>) {
        val resultsAndConfidences: MutableList<Pair<Float, Classifier.Recognition>> = LinkedList()

        for (result in results) {
            // Results without a location are skipped.
            result.location ?: continue

            val confidence = result.confidence
            resultsAndConfidences.add(Pair(confidence, result))
        }

        // Old boxes are cleared even when no result has a location, so the next draw shows
        // nothing.
        detections.clear()

        if (resultsAndConfidences.isEmpty()) {
            return
        }

        for (item in resultsAndConfidences) {
            val confidence = item.first
            val result = item.second
            var detection: Detection = Detection();
            // Copying the rectangle keeps the stored box independent of the result's own object.
            detection.location = RectF(item.second.location)

            // red if meter reading, blue otherwise
           detection.color = if(result.title == "Meter reading") redColor else blueColor

            detections.add(detection)
        }
    }
}
