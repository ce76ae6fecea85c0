/*
 * Puts a view directly below the given reference and stretches it between that reference's start
 * and end edges. With fillToConstraints, its width therefore matches the reference's width.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class DetailsRowLayout(val rowRefs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(rowRefs.bottom)
        constrainScope.start.linkTo(rowRefs.start)
        constrainScope.end.linkTo(rowRefs.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}
