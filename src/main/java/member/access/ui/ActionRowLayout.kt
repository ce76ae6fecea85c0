/*
 * Centres a view vertically in the parent and starts it at the given reference's end. Its height
 * wraps its content as preferred, within whatever bounds the constraints allow.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class ActionRowLayout(val rowRefs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(rowRefs.end)
        constrainScope.height = Dimension.preferredWrapContent
    }
}
