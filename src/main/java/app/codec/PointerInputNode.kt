/*
 * Base for pointer handlers that subclasses complete with reset and dispatch; elapsedTime reads
 * the optional timer, or 0 without one.
 */
package app.codec

import app.timing.InputTimer

abstract class PointerInputNode {
    var timer: InputTimer? = null
    val elapsedTime: Long
        get() = if (timer != null) (timer!!.elapsedTime()) else 0

    abstract fun reset()
    abstract fun dispatch(pointerInputEvent: PointerEvent, pass: ArticleWebViewComponent, bounds: Long)
}
