/*
 * Places the title to the right of the icon, reaching the parent's end, and spanning from the
 * icon's top down to the top of textRef. Height fills that span, and width wraps its content
 * within the horizontal constraints.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


internal class TitleConstraintBlock(
    private val iconRef: ConstrainedLayoutReference,
    private val textRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconRef.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(iconRef.top)
        scope.bottom.linkTo(textRef.top)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.preferredWrapContent
    }
}
