/*
 * Places the subtitle to the right of the icon, reaching the parent's end, and spanning from the
 * bottom of textRef down to the icon's bottom. Height fills that span, and width wraps its content
 * within the horizontal space left.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


internal class SubtitleConstraintBlock(
    private val iconRef: ConstrainedLayoutReference,
    private val textRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconRef.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(textRef.bottom)
        scope.bottom.linkTo(iconRef.bottom)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.preferredWrapContent
    }
}
