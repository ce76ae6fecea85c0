/*
 * Routes a MotionEvent to the host view by its masked action: touch actions go to
 * dispatchTouchEvent, every other action goes to dispatchGenericMotionEvent, and the view's result
 * is returned.
 */
package app.codec

import android.view.MotionEvent
import app.interop.HostView

class MotionEventDispatcher(val androidView: HostView) :
        (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            // Cancel and outside actions count as touch here too, so they reach
            // dispatchTouchEvent.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE ->
                androidView.dispatchTouchEvent(event)
            else ->
                androidView.dispatchGenericMotionEvent(event)
        }
    }
}
