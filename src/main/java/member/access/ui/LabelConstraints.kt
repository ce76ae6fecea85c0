/*
 * Pins an element to the parent's top, bottom and start, so it is centred vertically and its width
 * wraps its content.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun LabelConstraints(): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    width = Dimension.preferredWrapContent
}
