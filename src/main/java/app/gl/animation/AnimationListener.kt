/*
 * Callbacks an animation fires when it starts, on each progress step, and when it ends.
 */
package app.gl.animation

interface AnimationListener {
    fun onProgress(progress: Float)
    fun onStart()
    fun onEnd()
}
