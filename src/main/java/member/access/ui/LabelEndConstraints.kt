package member.access.ui

/**
 * All three links follow the same ref; scope.f is never linked.
 */
class LabelEndConstraints(private val ref: m3.f_2) : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        m3.x_2.a_2.a(scope.e, ref.c, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.g, ref.e, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.d, ref.d, 0.0f, 0.0f, 6, null)
        scope.c(m3.w_2(m3.u_2.a))
    }
}
