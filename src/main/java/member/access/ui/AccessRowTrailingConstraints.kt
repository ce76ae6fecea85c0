package member.access.ui

/**
 * scope.g follows ref while scope.f follows anchor, so the two may belong to different elements.
 */
class AccessRowTrailingConstraints(private val ref: m3.f_2, private val anchor: m3.i_2.c_2) : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        m3.x_2.a_2.a(scope.e, scope.c.c, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.g, ref.e, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.f, anchor, 0.0f, 0.0f, 6, null)
        scope.c(m3.w_2(m3.r_2.a))
    }
}
