package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.u_2
import m3.w_2
import m3.x_2

/**
 * Links e and g to rowRefs.c and rowRefs.e, and d to rowRefs.d, all with zero margins.
 */
class MemberNameLayout(val rowRefs: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, rowRefs.c, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(constrainScope.g, rowRefs.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, rowRefs.d, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(u_2.a))
    }
}
