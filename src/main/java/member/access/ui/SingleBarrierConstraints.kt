/*
 * Anchors an element to the parent's top and fits it horizontally between the supplied vertical
 * anchor and the parent's end.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SingleBarrierConstraints(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(anchor)
        scope.end.linkTo(scope.parent.end)
        // The width wraps the content and shrinks so it stays inside that span.
        scope.width = Dimension.preferredWrapContent
    }
}
