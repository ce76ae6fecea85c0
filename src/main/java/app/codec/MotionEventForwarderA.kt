/*
 * Passes each MotionEvent unchanged to the owner's touchEventHandler and returns nothing.
 */
package app.codec

import android.view.MotionEvent

class MotionEventForwarderA(val owner: PlaceholderUtils) : (MotionEvent) -> Unit {
    override fun invoke(motionEvent: MotionEvent) {
        owner.touchEventHandler(motionEvent)
    }
}
