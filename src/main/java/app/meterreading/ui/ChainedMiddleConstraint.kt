/*
 * Places a composable level with the top of startRef and stretches it across the span from the
 * vertical anchor chainRef to the start of endRef, leaving visibility unchanged.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ChainedMiddleConstraint(
    val startRef: ConstrainedLayoutReference,
    val chainRef: ConstraintLayoutBaseScope.VerticalAnchor,
    val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = startRef.top)
        p1.start.linkTo(anchor = chainRef)
        p1.end.linkTo(anchor = endRef.start)
        // The width comes from the start and end links, not from the content's own width.
        p1.width = Dimension.fillToConstraints
    }
}
