/*
 * Stateless single object that pins an element to the parent's end and centers it vertically
 * between the parent's top and bottom.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EndAnchorConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Width follows the space the horizontal links allow rather than the content size.
        scope.width = Dimension.fillToConstraints
    }
}
