package sg.com.brilalor.spservices.model.utility

/**
 * The heading row of a premise's member list: how many people share it out of how many may
 * ([memberSizeDisplay], e.g. "[2/5]"), and whether the viewer owns it (only an owner manages access).
 */
data class UtilityMemberHeader(
    val memberSizeDisplay: String,
    val isOwner: Boolean
) : UtilityAccountDetails {
    override val type: Int
        get() = 2
}
