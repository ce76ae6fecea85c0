/*
 * Gson reads one premise from JSON, with its nested details and list of accounts. accountNo has no
 * serialized name, so Gson matches it to a key spelled the same way.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class PremiseResponseModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("shared_resource_details")
    val sharedResourceDetails: SharedResourceDetails?,
    @SerializedName("ppms_details")
    val ppmsDetails: PPMSDetails?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("oem_eligible")
    val oemEligible: Boolean?,
    @SerializedName("meter_details")
    val meterDetails: MeterDetails?,
    @SerializedName("accounts")
    val accounts: List<PremiseAccountModel>?,
    @SerializedName("contestable_details")
    val contestableDetails: ContestableDetailsModel?,
    @SerializedName("pledge_details")
    val pledgeDetails: PledgeDetails?,
    @SerializedName("address_details")
    val addressDetails: AddressDetails?,
    val accountNo: String? = null
) {

    /**
     * A null active or oemEligible counts as false, and signedUp must be exactly false. For
     * example, active=true and oemEligible=true with signedUp null or true give false.
     */
    fun isEligibleForSignUp() =
        (active ?: false) && (oemEligible ?: false) && contestableDetails?.signedUp == false
}
