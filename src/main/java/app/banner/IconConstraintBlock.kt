/*
 * Pins the element to the parent's start edge and to both its top and bottom, which centers it
 * vertically.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope


internal object IconConstraintBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(scope.parent.top)
    }
}
