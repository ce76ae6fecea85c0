/*
 * Translates a GL object's model matrix by a point between the start and end coordinates.
 */
package app.gl.animation

import android.opengl.Matrix
import app.fling.Interpolations

class TranslationAnimation : GlAnimation() {
    var startX: Float = 0f
    var startY: Float = 0f
    var endX: Float = 0f
    var endY: Float = 0f

    override fun applyProgress(progress: Float, glObject: GlObject) {
        val x = Interpolations.interpolate(endX, startX, progress, startX)
        val y = Interpolations.interpolate(endY, startY, progress, startY)
        // Converts from object-size units: x is divided by half the width and y is multiplied by 2
        // / height, and each is then scaled. Example: width 200, x 50 and scaleX 1 give 0.5.
        Matrix.translateM(glObject.modelMatrix, 0,
                x / (glObject.width / 2f) * glObject.scaleX, // horizontal translation
                y * 2 / glObject.height * glObject.scaleY, // vertical translation
                0f)
    }
}
