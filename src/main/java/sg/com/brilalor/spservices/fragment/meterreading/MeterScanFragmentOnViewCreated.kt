/*
 * Receives a frame rectangle and, on a later pass of the view's message queue, moves the scan
 * layout's top and bottom guidelines to the rectangle's top and bottom edges.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.graphics.Rect
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class MeterScanFragmentOnViewCreated(private val fragment: MeterScanFragment) :
    Lambda<Unit>(1),
    Function1<Rect, Unit> {

    override fun invoke(frameRoi: Rect) {
        // Wait for the next layout pass before moving the guidelines
        fragment.binding.textViewSelectPhotos.post {
            adjustFrameMargins(
                fragment = fragment,
                frameRoi = frameRoi
            )
        }
    }

    private companion object {

        private fun adjustFrameMargins(fragment: MeterScanFragment, frameRoi: Rect) {
            // Set top position
            val topGuideline = fragment.binding.guidelineTop
            val topParams = topGuideline.layoutParams as ConstraintLayout.LayoutParams
            // guideBegin is a pixel offset from the layout's top edge. A frame with top 200 and
            // bottom 600 places the guidelines 200 and 600 pixels down.
            topParams.guideBegin = frameRoi.top
            // Reassigning layoutParams triggers a new layout pass; changing the params object
            // alone would not.
            topGuideline.layoutParams = topParams

            // Set bottom position
            val bottomLayout = fragment.binding.guidelineBottom
            val bottomParams = bottomLayout.layoutParams
                as ConstraintLayout.LayoutParams
            bottomParams.guideBegin = frameRoi.bottom
            bottomLayout.layoutParams = bottomParams
        }
    }
}
