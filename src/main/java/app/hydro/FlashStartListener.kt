/*
 * Redraws on each progress step, then on end fades in the lightning icon and calls playIntro.
 */
package app.hydro

import app.gl.animation.AnimationListener

class FlashStartListener(private val view: FlashView): AnimationListener {
    override fun onProgress(progress: Float) {
        view.requestRender()
    }

    override fun onEnd() {
        view.fadeInThen(view.lightningImage, { view.playIntro() })
    }

    override fun onStart() {
    }
}
