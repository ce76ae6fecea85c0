/*
 * Puts an element just after the referenced element's end. Its top and bottom link to that
 * element, so both share one vertical center.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LabelEndConstraints(private val ref: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.top)
        scope.bottom.linkTo(ref.bottom)
        scope.start.linkTo(ref.end)
        // The width fills the constraints rather than wrapping its content.
        scope.width = Dimension.fillToConstraints
    }
}
