/*
 * Models a premise that Gson builds from JSON. It holds the premise's YcsAccountsInfo records and
 * the utility types listed under amiUtilities and intervalUtilities. Utility names in the JSON map
 * to UtilityType constants through the enum's @SerializedName values.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * Both utility lists share UtilityType, so one JSON string decodes to the same constant in either
 * list.
 */
data class YcsPremise(
    @field:SerializedName("accountNo")
    val accountNo: String?,
    @field:SerializedName("accounts")
    val accounts: List<YcsAccountsInfo>?,
    @field:SerializedName("active")
    val active: Boolean?,
    @field:SerializedName("amiUtilities")
    val amiUtilities: List<UtilityType>,
    @field:SerializedName("contestableType")
    val contestableType: String?,
    @field:SerializedName("intervalUtilities")
    val intervalUtilities: List<UtilityType>?,
    @field:SerializedName("sharedResource")
    val sharedResource: SharedResource?,
    @field:SerializedName("signedUp")
    val signedUp: Boolean?,
    @field:SerializedName("type")
    val type: String?
) {
    /**
     * Gson reads a string that matches none of the four serialized names as null, so a list entry
     * can be null.
     */
    enum class UtilityType {
        /**
         * Reading "water" gives AMI_WATER, and writing AMI_WATER gives "water".
         */
        @SerializedName("water")
        AMI_WATER,
        @SerializedName("gas")
        AMI_GAS,
        @SerializedName("electricity")
        AMI_ELECTRICITY,
        /**
         * COOLING has no AMI_ prefix, but it is read from and written to "cooling" the same way.
         */
        @SerializedName("cooling")
        COOLING
    }
}
