package member.access.ui

import sg.com.brilalor.spservices.model.utility.UtilityDetails

/**
 * The only link that varies is scope.e. The other three always follow scope.c.
 */
class OwnerAccessConstraints(private val details: UtilityDetails, private val ownerRef: m3.f_2, private val other: m3.f_2) : Function1<m3.e_2, Unit> {
    override fun invoke(scope: m3.e_2) {
        // isOwner is read on each invocation: owners follow ownerRef.e, everyone else follows
        // other.e.
        m3.x_2.a_2.a(scope.e, if (this.details.isOwner) this.ownerRef.e else this.other.e, 0.0f, 0.0f, 6, null)
        m3.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        m3.c0_2.a_2.a(scope.f, scope.c.d, 0.0f, 0.0f, 6, null)
        scope.c(m3.w_2(m3.r_2.a))
    }
}
