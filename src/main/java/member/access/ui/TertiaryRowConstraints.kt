package member.access.ui

/**
 * Same calls as SecondaryRowConstraints. scope.g is never linked here.
 */
class TertiaryRowConstraints(private val ref: m3.f_2, private val anchor: m3.i_2.c_2) : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        m3.x_2.a_2.a(scope.e, ref.e, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.f, anchor, 0.0f, 0.0f, 6, null)
        scope.c(m3.w_2(m3.r_2.a))
    }
}
