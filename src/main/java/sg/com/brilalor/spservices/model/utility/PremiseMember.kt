/*
 * Pairs an icon colour with initials as a member entry whose type is always 0.
 */
package sg.com.brilalor.spservices.model.utility

data class PremiseMember(
    val iconColor: Int,
    val initials: String
) : PremiseMemberDetails {
    override val type: Int
        get() = 0
}
