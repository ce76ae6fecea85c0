/*
 * Puts a composable directly below startRef and stretches it from the parent's start edge to the
 * vertical anchor chainRef. It is visible only when alignStart is true.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class ChainedStartConstraint(
    val startRef: ConstrainedLayoutReference,
    val chainRef: ConstraintLayoutBaseScope.VerticalAnchor,
    val alignStart: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = startRef.bottom)
        p1.start.linkTo(anchor = p1.parent.start)
        p1.end.linkTo(anchor = chainRef)
        p1.width = Dimension.fillToConstraints
        // With alignStart false the view is Gone and collapses to zero size instead of leaving a
        // blank area.
        val choice = if (alignStart) Visibility.Visible else Visibility.Gone
        p1.visibility = choice
    }
}
