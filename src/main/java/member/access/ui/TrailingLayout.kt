/*
 * Anchors a view to the parent's top and starts it at the given reference's end, with width
 * filling its constraints. No end or bottom edge is linked.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class TrailingLayout(val rowRefs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(rowRefs.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}
