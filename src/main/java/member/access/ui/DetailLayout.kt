/*
 * Places the detail text below the name text and bottom-aligned with the image. Horizontally it
 * sits between the image's end and the action button's start, and its width wraps content but
 * stays within that span.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class DetailLayout(val nameRef: ConstrainedLayoutReference, val imageRef: ConstrainedLayoutReference, val actionRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(nameRef.bottom)
        constrainScope.bottom.linkTo(imageRef.bottom)
        constrainScope.start.linkTo(imageRef.end)
        constrainScope.end.linkTo(actionRef.start)
        constrainScope.width = Dimension.preferredWrapContent
    }
}
