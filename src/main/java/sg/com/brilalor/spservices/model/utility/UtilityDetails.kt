/*
 * Account row of UtilityAccountDetails, marked by type 1, which tells it apart from UtilityAddress
 * with type 0.
 */
package sg.com.brilalor.spservices.model.utility

/**
 * isLastItem defaults to false and is var, so it can be set after construction.
 */
data class UtilityDetails(
    val isOwner: Boolean,
    val utilityType: String,
    val accountNumber: String,
    val mailingAddress: String,
    val email: String,
    var isLastItem: Boolean = false
) : UtilityAccountDetails {
    override val type: Int
        get() = 1
}
