package member.access.ui

import m3.c0_2
import m3.d0_2
import m3.e_2
import m3.u_2
import m3.w_2
import m3.x_2
import sg.com.brilalor.spservices.model.utility.UtilityMember

/**
 * Only the parent references are used; no sibling is read.
 */
class ActionButtonLayout(val utilityMember: UtilityMember) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, constrainScope.c.c, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(constrainScope.g, constrainScope.c.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.f, constrainScope.c.d, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(u_2.a))
        // Uses d0_2.b when qs.j_2.f0 returns false for actionButton and d0_2.d otherwise; this
        // runs again every time the layout runs, so it follows the current member.
        constrainScope.b(if (!qs.j_2.f0(utilityMember.actionButton)) d0_2.b else d0_2.d)
    }
}
