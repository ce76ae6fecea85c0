/*
 * Pins a composable to its parent's top and end edges at its natural wrap-content size, as a
 * reusable constrainAs block.
 */
package app.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CenterConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
