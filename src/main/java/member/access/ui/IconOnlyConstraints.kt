/*
 * Places an element directly below the referenced element, starting at the supplied vertical
 * anchor. Its width mode is fill-to-constraints rather than the content size.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class IconOnlyConstraints(private val ref: ConstrainedLayoutReference, private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Only top and start are linked, so the vertical position depends on ref alone.
        scope.top.linkTo(ref.bottom)
        scope.start.linkTo(anchor)
        scope.width = Dimension.fillToConstraints
    }
}
