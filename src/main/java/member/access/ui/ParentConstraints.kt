/*
 * Constraint block that pins a composable to its parent's top and both side edges and stretches
 * its width between them.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val ParentConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    width = Dimension.fillToConstraints
}
