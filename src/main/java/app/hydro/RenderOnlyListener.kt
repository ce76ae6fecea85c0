/*
 * Only requests a redraw on each progress step; start and end do nothing.
 */
package app.hydro

import app.gl.animation.AnimationListener

class RenderOnlyListener(private val view: FlashView): AnimationListener {
    override fun onProgress(progress: Float) {
        view.requestRender()
    }

    override fun onEnd() {
    }

    override fun onStart() {}
}
