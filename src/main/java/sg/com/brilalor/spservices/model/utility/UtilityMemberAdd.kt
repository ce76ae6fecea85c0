/*
 * Holds the add-member entry for one premise, tagged with view type 4.
 */
package sg.com.brilalor.spservices.model.utility

data class UtilityMemberAdd(
    val display: String,
    val premiseId: String,
    val premiseAddress: String
) : UtilityAccountDetails {
    override val type: Int
        get() = 4
}
