package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Every gesture, including its first ACTION_DOWN, goes to this layout's own onTouchEvent and
 * listeners.
 */
class InterceptTouchConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    // Intercepts every touch so child views never receive touch events
    override fun onInterceptTouchEvent(event: MotionEvent?) = true
}
