/*
 * A MeterDetector for a 640-pixel frame that must be scaled down to the 416-pixel model input.
 * rotation is 90 minus the sensor orientation, so a sensor at 90 gives 0 and one at 270 gives
 * -180. super.loadModel calls prepareMatrices before the RGB buffer and rotation matrix are
 * created here. prepareMatrices makes cropToFrame scale by 416/640, which is 0.65, and frameToCrop
 * its inverse, about 1.538. detect uses frameToCrop to map boxes back to the frame.
 */
package app.camera

import android.content.Context
import android.graphics.Matrix
import java.io.File
import kotlin.math.abs

class RotatedMeterDetector(context: Context, sensorOrientation: Int) : MeterDetector(context) {

    private var rgbBytes: IntArray? = null
    private val yuvPlanes = arrayOfNulls<ByteArray>(3)
    private var rotationMatrix: Matrix? = null

    init {
        rotation = 90 - sensorOrientation
    }

    override fun loadModel(file: File) {
        super.loadModel(file)
        // The buffer and rotation matrix are created even when the model failed to load.
        rgbBytes = IntArray(inputWidth * inputHeight)
        rotationMatrix = Matrix().apply { postRotate(rotation.toFloat()) }
    }

    override fun prepareMatrices() {
        frameToCrop = Matrix()
        val transform = createTransformMatrix(
            640, inputSize, 0
        )
        // invert writes the inverse into frameToCrop, so a 416-px crop box maps back to 640 px.
        transform.invert(frameToCrop)
        cropToFrame = transform
    }

    private fun createTransformMatrix(source: Int, destination: Int, rotation: Int) : Matrix {
        val matrix = Matrix()
        val angle = (abs(rotation) + 90) % 180
        // Apply scaling if necessary.
        if (source != destination) {
            // For 640 to 416, the scale is 0.65 on both axes.
            val scale = destination.toFloat() / source
            matrix.postScale(
                scale,
                scale
            )
        }
        return matrix
    }
}
