/*
 * Anchors a view to the parent's top-start corner, with width filling its constraints. The
 * companion instance lets every caller share one stateless lambda.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension


class EndAnchorLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.width = Dimension.fillToConstraints
    }

    companion object {
        val instance = EndAnchorLayout()
    }
}
