package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.r_2
import m3.w_2
import m3.x_2

/**
 * Mixes two links to the parent references with one link to rowRefs.d.
 */
class ActionRowLayout(val rowRefs: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, constrainScope.c.c, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(constrainScope.g, constrainScope.c.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, rowRefs.d, 0.0f, 0.0f, 6, null)
        // Unlike the row layouts, this ends with constrainScope.a and r_2.a, not constrainScope.c
        // and u_2.a.
        constrainScope.a(w_2(r_2.a))
    }
}
