/*
 * Transparent OpenGL ES 2.0 surface that draws a frame and three equal-sized icons and cycles them
 * with flip animations. The constructor builds four GlElements and hands them to FrameRenderer.
 * fadeInThen runs an 800 ms step on one icon and the frame, then a callback. playIntro flips
 * lightning out and heat in, and its listener chain continues through hydro, back to lightning and
 * into playIntro again. The shared locked flag stops the chain, and state tracks the icon past
 * each flip's midpoint.
 */
package app.hydro

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.gl.animation.FloatAnimation
import app.gl.animation.GlAnimation
import app.gl.animation.GlElement
import app.gl.animation.RotationAnimation
import sg.com.brilalor.spservices.R

class FlashView(context: Context) : GLSurfaceView(context){
    private val renderer: FrameRenderer

    lateinit var frameImage:      GlElement
    lateinit var hydroImage:      GlElement
    lateinit var heatImage:       GlElement
    lateinit var lightningImage:  GlElement

    /**
     * When true, fadeInThen and the listeners' onEnd do nothing, so the cycle halts after the
     * current step.
     */
    var locked: Boolean = false
    /**
     * Set by the listeners once a flip passes half its progress.
     */
    var state = LIGHT

    init {
        // GLSurfaceView requires the client version and config chooser before setRenderer; the
        // config asks for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)

        // Alpha plus a transparent, on-top surface lets the icons show over the views beneath.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
        renderer = FrameRenderer(context)
        setRenderer(renderer)

        var mutableContext = getContext()
        // Icon edge for 70 dp: density 3.0 gives 3.0 * 70 + 0.5 = 210.5 pixels.
        val w = mutableContext.getResources().getDisplayMetrics().density * 70 + 0.5f

        frameImage = GlElement().apply {
            drawableRes = R.drawable.progress_circle_bg
            x = 0f
            y = 0f
            width = w
            height = w
            progress = 0f
        }
        hydroImage = GlElement().apply {
            drawableRes = R.drawable.icon_hydro
            x = 0f
            y = 0f
            width = w
            height = w
            progress = 0f
        }
        heatImage = GlElement().apply {
            drawableRes = R.drawable.icon_heat
            x = 0f
            y = 0f
            width = w
            height = w
            progress = 0f
        }
        lightningImage = GlElement().apply {
            drawableRes = R.drawable.icon_lightning
            x = 0f
            y = 0f
            width = w
            height = w
            progress = 0f
        }

        renderer.addElement(frameImage)
        renderer.addElement(lightningImage)
        renderer.addElement(heatImage)
        renderer.addElement(hydroImage)
        renderer.setSizeChangedListener(ImageCenterUpdater(this))

        setRenderMode(RENDERMODE_CONTINUOUSLY)
    }

    /**
     * Null clears that element's animation.
     */
    fun setListeners(frame: GlAnimation?, hydro: GlAnimation?, heat: GlAnimation?, lightning: GlAnimation?) {
        frameImage.animation      = frame
        hydroImage.animation      = hydro
        heatImage.animation       = heat
        lightningImage.animation  = lightning
    }

    // Fades the given icon in together with the frame, then runs onEnd.
    fun fadeInThen(element: GlElement, onEnd: () -> Unit) {
        if(!locked) {
            val anim = GlAnimation()
            anim.startTime = System.currentTimeMillis()
            anim.duration = 800

            anim.listener = CallbackAnimListener(onEnd, this)

            // One GlAnimation object serves icon and frame, so both share its start time, duration
            // and listener.
            element.animation = anim
            element.progress = 1f

            frameImage.animation = anim
            frameImage.progress = 1f
        }
    }

    fun playIntro() {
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

        setListeners(null, null, animCombo, animComboOut)

        frameImage.progress = 1f
        hydroImage.progress = 0f
        heatImage.progress = 0f
        lightningImage.progress = 1f

        // Equal start times keep the out and in flips in step; only animCombo gets a listener, and
        // HeatAnimListener carries the cycle on.
        animCombo.startTime = System.currentTimeMillis()
        animComboOut.startTime = System.currentTimeMillis()

        animCombo.duration = 400
        animComboOut.duration = 400

        animCombo.listener = HeatAnimListener(this)
    }

    companion object {
        val LIGHT: Int = 0
        val HEAT: Int = 1
        val HYDRO: Int = 2
    }
}
