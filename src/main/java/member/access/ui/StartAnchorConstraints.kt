/*
 * Pins an element to the parent's top, bottom and start, centring it vertically, while its width
 * wraps its content.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class StartAnchorConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.width = Dimension.preferredWrapContent
    }
}
