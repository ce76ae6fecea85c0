/*
 * Rotates a GL object's model matrix about one chosen axis by an angle taken between a start and
 * an end angle.
 */
package app.gl.animation

import android.opengl.Matrix
import app.fling.Interpolations

class RotationAnimation : GlAnimation() {
    var startAngle: Float = 0f
    var endAngle: Float = 0f
    var axis: Axis = Axis.ROTATION_Z

    override fun applyProgress(progress: Float, glObject: GlObject) {
        val angle = Interpolations.interpolate(endAngle, startAngle, progress, startAngle)
        // Exactly one of x, y and z is 1, which gives a unit vector along the chosen axis.
        val x = if (axis == Axis.ROTATION_X) 1f else 0f
        val y = if (axis == Axis.ROTATION_Y) 1f else 0f
        val z = if (axis == Axis.ROTATION_Z) 1f else 0f
        // rotateM multiplies into the existing model matrix in place, so the rotation adds to any
        // transforms already on it.
        Matrix.rotateM(glObject.modelMatrix, 0, angle, x, y, z)
    }

    enum class Axis(label: String) {
        ROTATION_X("rotationX"),
        ROTATION_Y("rotationY"),
        ROTATION_Z("rotationZ"),
    }
}
