/*
 * Builds a constraint block that links all four edges of an element to the matching edges of the
 * reference, centring it over that element with its width wrapping its content.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ValueConstraints(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(reference.top)
    bottom.linkTo(reference.bottom)
    start.linkTo(reference.start)
    end.linkTo(reference.end)
    width = Dimension.preferredWrapContent
}
