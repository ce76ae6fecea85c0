package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.u_2
import m3.w_2
import m3.x_2

/**
 * Links e to the parent reference c and d to rowRefs.d; nothing else is linked.
 */
class TrailingLayout(val rowRefs: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, constrainScope.c.c, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, rowRefs.d, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(u_2.a))
    }
}
