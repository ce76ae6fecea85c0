/*
 * Listener on the flip that brings the hydro icon in. It marks the view as HYDRO once progress
 * passes 0.5 and redraws on each step. On end, unless the view is locked, it runs fadeInThen on
 * hydro, then flips hydro out and lightning in over 400 ms, handing on to LightningAnimListener.
 */
package app.hydro

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.gl.animation.AnimationListener
import app.gl.animation.FloatAnimation
import app.gl.animation.RotationAnimation

class HydroAnimListener(private val view: FlashView) : AnimationListener {
    override fun onProgress(progress: Float) {
        // Above 0.5 the flip is past its midpoint: 0.6 sets HYDRO, while 0.4 leaves the prior
        // state.
        if (progress > 0.5f) {
            view.state = FlashView.HYDRO
        }
        view.requestRender()
    }

    override fun onEnd() {
        if (!view.locked) {
            view.fadeInThen(view.hydroImage, {
                val rotationInAnim = RotationAnimation().apply {
                    startAngle = 180f
                    endAngle = 0f
                    axis = RotationAnimation.Axis.ROTATION_Y
                    enabled = true
                }

                val opacityInAnim = FloatAnimation().apply {
                    startValue = 0f
                    endValue = 1f
                    setInterpolator(AccelerateInterpolator(1f))
                    enabled = true
                }

                val animCombo = AnimationSets.combine(rotationInAnim, opacityInAnim)

                val rotationOutAnim = RotationAnimation().apply {
                    startAngle = 0f
                    endAngle = 180f
                    axis = RotationAnimation.Axis.ROTATION_Y
                    enabled = true
                }

                val opacityOutAnim = FloatAnimation().apply {
                    startValue = 1f
                    endValue = 0f
                    setInterpolator(DecelerateInterpolator(1f))
                    enabled = true
                }

                val animComboOut = AnimationSets.combine(rotationOutAnim, opacityOutAnim)

                // Arguments go frame, hydro, heat, lightning: hydro gets the out flip and
                // lightning the in flip, while frame and heat are cleared.
                view.setListeners(null, animComboOut, null, animCombo)

                view.frameImage.progress = 1f
                view.hydroImage.progress = 1f
                view.heatImage.progress = 0f
                view.lightningImage.progress = 0f

                animCombo.startTime = System.currentTimeMillis()
                animComboOut.startTime = System.currentTimeMillis()

                animCombo.duration = 400
                animComboOut.duration = 400

                // LightningAnimListener closes the loop by returning to playIntro, so the cycle
                // repeats until locked.
                animCombo.listener = LightningAnimListener(view)
            })
        }
    }

    override fun onStart() {
    }
}
