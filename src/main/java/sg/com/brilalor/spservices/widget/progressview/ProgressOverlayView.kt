/*
 * Lays a centred ProgressBar over whatever this frame covers. pause and resume only hide and show
 * the spinner, while the overlay itself stays in place.
 */
package sg.com.brilalor.spservices.widget.progressview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress spinner over the content; it spins only while the activity is resumed.
 */
class ProgressOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val progressBar = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        // Being clickable, the overlay consumes taps so they do not reach the views beneath it.
        isClickable = true
    }

    fun pause() {
        progressBar.visibility = GONE
    }

    fun resume() {
        progressBar.visibility = VISIBLE
    }
}
