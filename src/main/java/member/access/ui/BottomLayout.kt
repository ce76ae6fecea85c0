package member.access.ui

import m3.c0_2
import m3.e_2
import m3.x_2

/**
 * Sets only g and f; unlike the other layouts it never calls constrainScope.c or constrainScope.a.
 */
class BottomLayout : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.g, constrainScope.c.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.f, constrainScope.c.d, 0.0f, 0.0f, 6, null)
    }

    companion object {
        /**
         * Stateless, so one shared instance is reused.
         */
        val instance = BottomLayout()
    }
}
