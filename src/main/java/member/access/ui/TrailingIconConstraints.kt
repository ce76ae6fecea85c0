package member.access.ui

/**
 * scope.g and scope.e follow scope.c, scope.d follows scope.c.b, and only scope.f depends on ref.
 */
class TrailingIconConstraints(private val ref: m3.f_2) : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        m3.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.e, scope.c.c, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.f, ref.b, 0.0f, 0.0f, 6, null)
        // Ends with m3.r_2.a, not the m3.u_2.a used by EndAnchorConstraints.
        scope.c(m3.w_2(m3.r_2.a))
    }
}
