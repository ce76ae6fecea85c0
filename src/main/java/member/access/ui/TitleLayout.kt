package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.r_2
import m3.w_2
import m3.x_2

/**
 * Places the title against three siblings, so each of the three references must belong to the same
 * constraint scope.
 */
class TitleLayout(val imageRef: f_2, val detailRef: f_2, val actionRef: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, imageRef.c, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(constrainScope.g, detailRef.c, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, imageRef.d, 0.0f, 0.0f, 6, null)
        // f is linked to actionRef.b, so the title's extent depends on where the action button
        // sits.
        c0_2.a_2.a(constrainScope.f, actionRef.b, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(r_2.a))
    }
}
