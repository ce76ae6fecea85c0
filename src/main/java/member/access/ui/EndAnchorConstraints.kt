package member.access.ui

/**
 * Needs no captured refs, so one shared instance serves every use.
 */
object EndAnchorConstraints : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        m3.c0_2.a_2.a(scope.f, scope.c.d, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.e, scope.c.c, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        // Ends with m3.u_2.a rather than the m3.r_2.a used by most classes here.
        scope.c(m3.w_2(m3.u_2.a))
    }
}
