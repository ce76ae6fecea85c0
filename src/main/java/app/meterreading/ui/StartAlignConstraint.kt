/*
 * Aligns a composable's top with the top of startRef and its end with the parent's end. It is
 * shown only when alignEnd is true.
 */
package app.meterreading.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class StartAlignConstraint(
    val startRef: ConstrainedLayoutReference,
    val alignEnd: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(startRef.top)
        p1.end.linkTo(p1.parent.end)
        // Gone removes the view from the layout rather than leaving an empty slot.
        val choice = if (alignEnd) Visibility.Visible else Visibility.Gone
        p1.visibility = choice
    }
}
