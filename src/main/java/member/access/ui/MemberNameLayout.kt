/*
 * Aligns a view's top and bottom with the given reference's top and bottom and starts it at that
 * reference's end. Its width is set to fill its constraints.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class MemberNameLayout(val rowRefs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(rowRefs.top)
        constrainScope.bottom.linkTo(rowRefs.bottom)
        constrainScope.start.linkTo(rowRefs.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}
