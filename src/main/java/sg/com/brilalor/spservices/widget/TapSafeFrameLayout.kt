/*
 * A frame layout that reports touches arriving while another window covers its window. The
 * listener must be set before such a touch, because it is a lateinit property.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TapSafeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var overlapListener: OnDetectOverlapListener

    /**
     * The event still goes to the default filter, which decides whether to deliver it.
     */
    override fun onFilterTouchEventForSecurity(event: MotionEvent): Boolean {
        // notify the listener when the window is obscured by another window
        if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
            overlapListener.onDetect()
        }
        return super.onFilterTouchEventForSecurity(event)
    }

    fun setOnDetectOverlapListener(listener: OnDetectOverlapListener) {
        overlapListener = listener
    }

    interface OnDetectOverlapListener {
        fun onDetect()
    }

}
