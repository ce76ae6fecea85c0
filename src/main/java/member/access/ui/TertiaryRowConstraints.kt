/*
 * Places an element right below the referenced element, spanning from the parent's start to the
 * supplied vertical anchor.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class TertiaryRowConstraints(private val ref: ConstrainedLayoutReference, private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(anchor)
        // Preferred wrap content keeps the content width but lets it shrink, so the element stops
        // at the anchor instead of overlapping it.
        scope.width = Dimension.preferredWrapContent
    }
}
