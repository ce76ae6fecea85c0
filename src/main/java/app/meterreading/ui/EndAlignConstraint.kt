/*
 * Anchors a composable to the parent's end edge and centers it vertically between the bottom of
 * startRef and the parent's bottom, at its own size.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndAlignConstraint(
    val startRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(startRef.bottom)
        p1.end.linkTo(p1.parent.end)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
