package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The QR scanner's viewfinder: the scanner's mask and framing square, with the focus text above
 * it; [setDescriptionView] gives the bottom of that text, which the framing square stays below.
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {

    /** The bottom (px) of the description shown over the scanner. */
    var descriptionBottom: Int = 0
        private set

    fun setDescriptionView(bottom: Int) {
        descriptionBottom = bottom
        invalidate()
    }
}
