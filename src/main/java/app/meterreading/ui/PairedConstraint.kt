/*
 * Places a composable just below startRef and just after the end edge of endRef, at its own size,
 * since no width or height is set.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PairedConstraint(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = startRef.bottom)
        p1.start.linkTo(anchor = endRef.end)
    }
}
