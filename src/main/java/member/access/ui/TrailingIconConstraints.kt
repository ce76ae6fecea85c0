/*
 * Centers an element vertically in the parent and places it horizontally between the parent's
 * start and the referenced element's start.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrailingIconConstraints(private val ref: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(ref.start)
        // The width wraps the content but shrinks so it never overlaps the referenced element.
        scope.width = Dimension.preferredWrapContent
    }
}
