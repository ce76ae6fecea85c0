/*
 * Places the name text from the image's top down to the detail text's top, between the image's end
 * and the action button's start. Because DetailLayout links its top back to this view's bottom,
 * the two texts form a vertical pair beside the image.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


class TitleLayout(val imageRef: ConstrainedLayoutReference, val detailRef: ConstrainedLayoutReference, val actionRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(imageRef.top)
        constrainScope.bottom.linkTo(detailRef.top)
        constrainScope.start.linkTo(imageRef.end)
        constrainScope.end.linkTo(actionRef.start)
        constrainScope.width = Dimension.preferredWrapContent
    }
}
