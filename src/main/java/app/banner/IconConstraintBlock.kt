package app.banner

import m3.c0_2
import m3.e_2
import m3.x_2

/**
 * Holds no state, so one shared instance serves every composition.
 */
internal object IconConstraintBlock : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        c0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(scope.e, scope.c.c, 0.0f, 0.0f, 6, null)
    }
}
