/*
 * Places an element vertically between two references: its top follows the first reference's
 * bottom and its bottom follows the second's bottom. Horizontally it runs from the parent's start
 * to the anchor.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ThreeWayConstraints(private val firstRef: ConstrainedLayoutReference, private val secondRef: ConstrainedLayoutReference, private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(firstRef.bottom)
        // With both vertical edges linked, the element is centered in the gap between those two
        // lines.
        scope.bottom.linkTo(secondRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(anchor)
        // The width wraps the content but shrinks so it never passes the anchor.
        scope.width = Dimension.preferredWrapContent
    }
}
