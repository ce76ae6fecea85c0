/*
 * Redraws the view on each progress step and runs the supplied callback when the animation ends.
 */
package app.hydro

import app.gl.animation.AnimationListener

class CallbackAnimListener(private val onEnd: () -> Unit, private val view: FlashView) : AnimationListener {
    override fun onProgress(progress: Float) {
        view.requestRender()
    }

    override fun onEnd() {
        onEnd.invoke()
    }

    override fun onStart() {}
}
