/*
 * Aligns an element's top with the referenced element's top and fits it between the supplied
 * anchor and the parent's end.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ParentEndAddressConstraints(private val ref: ConstrainedLayoutReference, private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.top)
        scope.start.linkTo(anchor)
        scope.end.linkTo(scope.parent.end)
        // The width wraps the content but shrinks rather than crossing the parent's end.
        scope.width = Dimension.preferredWrapContent
    }
}
