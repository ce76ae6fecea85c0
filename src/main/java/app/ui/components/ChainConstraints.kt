/*
 * Spans a composable from the parent's start to the start of the given reference, filling exactly
 * that width, and links it to the parent's top and bottom at natural height.
 */
package app.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ChainConstraints(val constraints: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(constraints.start)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
