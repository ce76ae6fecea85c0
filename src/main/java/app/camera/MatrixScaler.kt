package app.camera

import android.content.Context
import android.graphics.Matrix
import kotlin.math.abs

internal class MatrixScaler(
    context: Context,
) : MeterDetector(context) {

    override fun prepareMatrices() {
        frameToCrop = Matrix()
        val inputDimension = inputSize
        val frame = Matrix()
        val angle = (abs(0) + 90) % 180
        // Scale from the 640 px frame to the model input size
        if (640 != inputDimension || 640 != inputDimension) {
            val scaleFactor = inputDimension.toFloat() / 640
            frame.postScale(scaleFactor, scaleFactor)
        }
        // frameToCrop becomes the inverse, mapping model coordinates back to the frame (as in
        // RotatedMeterDetector, since detect() maps its boxes with it); a 320 input scales by 0.5,
        // so this scales by 2.
        frame.invert(frameToCrop)
        cropToFrame = frame
    }
}
