/*
 * Pins a composable to the parent's top edge and places it right after the end edge of startRef,
 * at its own size.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAnchorConstraint(
    val startRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = p1.parent.top)
        p1.start.linkTo(anchor = startRef.end)
    }
}
