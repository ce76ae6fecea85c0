package sg.com.brilalor.spservices.model.utility

/**
 * A member slot held by an invite not yet accepted.
 */
class PremisePendingMember : PremiseMemberDetails {
    override val type: Int
        get() = 1
}
