/*
 * Holds one invited member row for a utility account list, tagged with view type 3.
 */
package sg.com.brilalor.spservices.model.utility

data class UtilityMember(
    val invitationId: String,
    val premiseAddress: String,
    val initials: String,
    val colorResId: Int,
    val name: String,
    val displayName: String,
    val memberType: String,
    val actionButton: String,
    var contentDescTitle: String = "",
    var contentDescDetail: String = ""
) : UtilityAccountDetails {
    override val type: Int
        get() = 3
    /**
     * Uses displayName, or name whenever displayName is empty.
     */
    val showName: String
        get() = if (displayName.isEmpty()) name else displayName
}
