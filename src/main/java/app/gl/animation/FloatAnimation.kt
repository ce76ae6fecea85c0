/*
 * Writes a float between the start and end values into the GL object's value.
 */
package app.gl.animation

class FloatAnimation : GlAnimation() {
    var startValue: Float = 0f
    var endValue: Float = 0f

    override fun applyProgress(progress: Float, glObject: GlObject) {
        // Example: start 2, end 10 and progress 0.25 give 8 * 0.25 + 2 = 4.
        glObject.value = (endValue - startValue) * progress + startValue
    }
}
