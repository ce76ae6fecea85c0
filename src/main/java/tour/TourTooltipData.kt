package tour

import android.content.Context
import android.view.View

/**
 * One tip of the landing tour: the view it points at, its title, text and step ("1/3"), whether it
 * is the last one, what Skip and Next do, and whether it is on screen.
 */
class TourTooltipData(
    val context: Context,
    val anchorView: View,
    val title: String,
    val content: String,
    val stepCount: String,
    val isLast: Boolean,
    val onSkip: () -> Unit,
    val onNext: () -> Unit
) {
    var isShown: Boolean = false
}
