/*
 * Places a composable level with the top of startRef and stretches it from the vertical anchor
 * chainRef to the start of endRef. It is shown only while alignStart is true.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class ChainedEndConstraint(
    val startRef: ConstrainedLayoutReference,
    val chainRef: ConstraintLayoutBaseScope.VerticalAnchor,
    val endRef: ConstrainedLayoutReference,
    val alignStart: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = startRef.top)
        p1.start.linkTo(anchor = chainRef)
        p1.end.linkTo(anchor = endRef.start)
        p1.width = Dimension.fillToConstraints
        // When alignStart is false the view is Gone, so it takes no space in the layout and does
        // not leave an empty gap.
        val choice = if (alignStart) Visibility.Visible else Visibility.Gone
        p1.visibility = choice
    }
}
