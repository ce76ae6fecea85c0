/*
 * A GLSurfaceView renderer that keeps an ordered list of GL elements. Its surface-created,
 * surface-changed and draw-frame callbacks do nothing here.
 */
package app.gl.animation

import android.content.Context
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class AnimationRenderer(context: Context) : GLSurfaceView.Renderer {
    /**
     * Stores the application context rather than the one passed in, so the renderer holds no
     * reference to a shorter-lived context.
     */
    var context: Context = context.applicationContext
    private val elements: MutableList<GlElement> = mutableListOf()

    fun addElement(element: GlElement) {
        elements.add(element)
    }

    /**
     * Returns a copy, so elements added later do not show up in a list already returned.
     */
    fun getElements(): List<GlElement> = elements.toList()

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10?) {
    }
}
