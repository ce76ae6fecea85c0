/*
 * Pins a view to the parent's bottom-end corner. The companion keeps one shared instance because
 * the lambda holds no state.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope


class BottomLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }

    companion object {
        val instance = BottomLayout()
    }
}
