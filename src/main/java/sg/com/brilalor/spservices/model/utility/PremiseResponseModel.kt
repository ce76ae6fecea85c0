package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * accountNo has no annotation and defaults to null, unlike the other fields.
 */
data class PremiseResponseModel(
    @b_2("id")
    val id: String?,
    @b_2("address")
    val address: String?,
    @b_2("shared_resource_details")
    val sharedResourceDetails: SharedResourceDetails?,
    @b_2("ppms_details")
    val ppmsDetails: PPMSDetails?,
    @b_2("type")
    val type: String?,
    @b_2("active")
    val active: Boolean?,
    @b_2("oem_eligible")
    val oemEligible: Boolean?,
    @b_2("meter_details")
    val meterDetails: MeterDetails?,
    @b_2("accounts")
    val accounts: List<PremiseAccountModel>?,
    @b_2("contestable_details")
    val contestableDetails: ContestableDetailsModel?,
    @b_2("pledge_details")
    val pledgeDetails: PledgeDetails?,
    @b_2("address_details")
    val addressDetails: AddressDetails?,
    val accountNo: String? = null
) {

    /**
     * Null active, null oemEligible, or missing contestableDetails all give false. signedUp must
     * be explicitly false.
     */
    fun isEligibleForSignUp() =
        (active ?: false) && (oemEligible ?: false) && contestableDetails?.signedUp == false
}
