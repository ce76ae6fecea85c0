/*
 * Constrains the action button to the parent's full height at its end edge, with width filling its
 * constraints. Visibility is Gone whenever the member's action button text is blank or empty, so
 * no space is kept for it.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import sg.com.brilalor.spservices.model.utility.UtilityMember

class ActionButtonLayout(val utilityMember: UtilityMember) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.visibility = if (!utilityMember.actionButton.isBlank()) Visibility.Visible else Visibility.Gone
    }
}
