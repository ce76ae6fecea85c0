package app.banner

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.r_2
import m3.u_2
import m3.w_2
import m3.x_2

/**
 * Both references are captured at construction. CreativeBannerContent passes subtitleRef as
 * textRef.
 */
internal class TitleConstraintBlock(
    private val iconRef: f_2,
    private val textRef: f_2,
) : Function1<e_2, Unit> {
    /**
     * Links come from iconRef and textRef, so this block must be rebuilt when either reference
     * changes.
     */
    override fun invoke(scope: e_2) {
        c0_2.a_2.a(scope.d, iconRef.d, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(scope.f, scope.c.d, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(scope.e, iconRef.c, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(scope.g, textRef.c, 0.0f, 0.0f, 6, null)
        scope.a(w_2(u_2.a))
        scope.c(w_2(r_2.a))
    }
}
