/*
 * Spans an element across the parent horizontally and down to the parent's bottom. Its top edge
 * depends on whether the details mark the member as owner.
 */
package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import sg.com.brilalor.spservices.model.utility.UtilityDetails

class OwnerAccessConstraints(private val details: UtilityDetails, private val ownerRef: ConstrainedLayoutReference, private val other: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // For an owner the top follows ownerRef's bottom; for anyone else it follows other's
        // bottom.
        scope.top.linkTo(if (this.details.isOwner) this.ownerRef.bottom else this.other.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The width wraps the content but never exceeds the parent's edges.
        scope.width = Dimension.preferredWrapContent
    }
}
