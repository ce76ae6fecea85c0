/*
 * Tells whether at least a given percent of an attached, visible view's area is on screen.
 */
package app.util

import android.graphics.Rect
import android.view.View

class ViewVisibilityChecker {

    /**
     * Reused across calls instead of allocating a Rect each time.
     */
    private val visibleRect = Rect()

    fun isMostlyVisible(view: View?, percent: Int): Boolean {
        return when {
            view?.visibility == View.VISIBLE && view.parent != null -> {
                if (!view.getGlobalVisibleRect(visibleRect)) {
                    false
                } else {
                    // Longs keep the products from overflowing: a 100x200 view with 100x100
                    // visible and percent 50 gives 1,000,000 >= 1,000,000, so true.
                    val visibleArea = visibleRect.width().toLong() * visibleRect.height()
                    val totalViewArea = view.width.toLong() * view.height
                    when {
                        totalViewArea <= 0 -> false
                        else -> (100 * visibleArea >= percent * totalViewArea)
                    }
                }
            }
            else -> {
                false
            }
        }
    }
}
