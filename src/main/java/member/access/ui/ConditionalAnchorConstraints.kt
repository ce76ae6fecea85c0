package member.access.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element below [reference]; it ends at [condition1] when [condition] holds, else at the parent's end
class ConditionalAnchorConstraints(private val reference: ConstrainedLayoutReference,
                                   private val condition: Boolean,
                                   private val condition1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(reference.start)
        // fillToConstraints makes the width exactly the span from the reference's start to this
        // end. If condition holds and condition1 is the reference itself, that width is zero.
        p1.end.linkTo(if (condition) condition1.start else p1.parent.end)
        p1.top.linkTo(reference.bottom)
        p1.width = Dimension.fillToConstraints
    }
}
