/*
 * Places an element from the parent's top down to the bottom of the referenced element, spanning
 * horizontally from the parent's start to the supplied vertical anchor.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class AccessRowTrailingConstraints(private val ref: ConstrainedLayoutReference, private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(ref.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(anchor)
        // Preferred wrap content keeps the content's own width but lets it shrink, so long content
        // never runs past the anchor.
        scope.width = Dimension.preferredWrapContent
    }
}
