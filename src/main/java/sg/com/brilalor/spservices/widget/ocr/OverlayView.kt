/*
 * A view that lets outside code draw on its canvas: after the view's own drawing, every registered
 * listener receives the same canvas, in the order added.
 */
package sg.com.brilalor.spservices.widget.ocr

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList

class OverlayView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    val drawListeners: MutableList<(canvas: Canvas) -> Unit> = LinkedList()

    /**
     * Synchronized on the view instance, so other code that locks the view cannot run while a draw
     * pass walks the listener list.
     */
    @Synchronized
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawListeners.forEach { draw -> draw(canvas) }
    }
}
