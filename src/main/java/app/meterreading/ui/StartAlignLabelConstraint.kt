/*
 * Lines a label up with the top of startRef and pins it to the parent's end edge, leaving its size
 * to its content.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartAlignLabelConstraint(
    val startRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = startRef.top)
        p1.end.linkTo(anchor = p1.parent.end)
    }
}
