/*
 * Hands every MotionEvent straight to the owner's touchEventHandler, with no filtering and no
 * result.
 */
package app.codec

import android.view.MotionEvent

class MotionEventForwarderC(val owner: PlaceholderUtils) : (MotionEvent) -> Unit {
    override fun invoke(motionEvent: MotionEvent) {
        owner.touchEventHandler(motionEvent)
    }
}
