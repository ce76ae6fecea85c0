/*
 * Pins a composable to the parent's start edge and centers it vertically between the top of
 * startRef and the bottom of endRef, keeping its own height because none is set.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DividerEndsConstraint(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor = p1.parent.start)
        p1.top.linkTo(anchor = startRef.top)
        p1.bottom.linkTo(anchor = endRef.bottom)
    }
}
