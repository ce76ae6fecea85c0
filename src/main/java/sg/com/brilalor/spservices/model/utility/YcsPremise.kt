package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only amiUtilities is a non-nullable list, unlike intervalUtilities, so constructing a YcsPremise
 * always needs a list, even an empty one.
 */
data class YcsPremise(
    @field:b_2("accountNo")
    val accountNo: String?,
    @field:b_2("accounts")
    val accounts: List<YcsAccountsInfo>?,
    @field:b_2("active")
    val active: Boolean?,
    @field:b_2("amiUtilities")
    val amiUtilities: List<UtilityType>,
    @field:b_2("contestableType")
    val contestableType: String?,
    @field:b_2("intervalUtilities")
    val intervalUtilities: List<UtilityType>?,
    @field:b_2("sharedResource")
    val sharedResource: SharedResource?,
    @field:b_2("signedUp")
    val signedUp: Boolean?,
    @field:b_2("type")
    val type: String?
) {
    /**
     * Annotation strings omit the AMI_ prefix that three constant names carry.
     */
    enum class UtilityType {
        @b_2("water")
        AMI_WATER,
        @b_2("gas")
        AMI_GAS,
        @b_2("electricity")
        AMI_ELECTRICITY,
        @b_2("cooling")
        COOLING
    }
}
