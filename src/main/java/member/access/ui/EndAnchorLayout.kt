package member.access.ui

import m3.c0_2
import m3.e_2
import m3.u_2
import m3.w_2
import m3.x_2

/**
 * Has no state, so one shared instance serves every caller.
 */
class EndAnchorLayout : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        // Both links use zero margins; only the parent references on constrainScope.c are read,
        // never a sibling.
        x_2.a_2.a(constrainScope.e, constrainScope.c.c, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, constrainScope.c.b, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(u_2.a))
    }

    companion object {
        /**
         * Reusing this instance keeps the same object across recompositions instead of allocating
         * one each time.
         */
        val instance = EndAnchorLayout()
    }
}
