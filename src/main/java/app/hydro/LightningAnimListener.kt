/*
 * Listener on the flip that brings lightning back: marks LIGHT past half progress, and on end,
 * unless locked, fades lightning in and restarts playIntro.
 */
package app.hydro

import app.gl.animation.AnimationListener

class LightningAnimListener(private val view: FlashView) : AnimationListener {
    override fun onProgress(progress: Float) {
        if (progress > 0.5f) {
            view.state = FlashView.LIGHT
        }
        view.requestRender()
    }

    override fun onEnd() {
        if (!view.locked) {
            view.fadeInThen(view.lightningImage, { view.playIntro() })
        }
    }

    override fun onStart() {
    }
}
