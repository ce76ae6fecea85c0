/*
 * Address row of the UtilityAccountDetails type, marked by type 0.
 */
package sg.com.brilalor.spservices.model.utility

data class UtilityAddress(val address: String) : UtilityAccountDetails {
    override val type: Int
        get() = 0
}
