package sg.com.brilalor.spservices.model.utility

/**
 * A free member slot.
 */
class PremiseNoMember : PremiseMemberDetails {
    override val type: Int
        get() = 2
}
