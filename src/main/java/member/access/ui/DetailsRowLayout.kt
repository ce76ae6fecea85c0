package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.u_2
import m3.w_2
import m3.x_2

/**
 * Links three edges of constrainScope to anchors of rowRefs, all with zero margins.
 */
class DetailsRowLayout(val rowRefs: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, rowRefs.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, rowRefs.b, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.f, rowRefs.d, 0.0f, 0.0f, 6, null)
        // Ends with constrainScope.c and u_2.a, the same as EndAnchorLayout.
        constrainScope.c(w_2(u_2.a))
    }
}
