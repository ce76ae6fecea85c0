package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's utilities account (`GET /jarvis/v1/utilities/accounts`): its status, the
 * business partners behind it and the premises the user owns or shares.
 */
data class UtilityAccountInfoModel(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("bp_numbers")
    val bpNumbers: List<BPNumberModel>? = null,
    @SerializedName("premises")
    val premises: Array<PremiseResponseModel>? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null,
    @SerializedName("alternate_service_account_number")
    val alternateServiceAccountNumber: String? = null,
    @SerializedName("address_bp_number")
    val addressBPNumber: String? = null,
    @SerializedName("allow_u_save")
    val allowUSave: Boolean? = null
) {
    /** The active premises that this user owns (not those shared with them). */
    val activeOwnerPremises: List<PremiseResponseModel>
        get() = premises.orEmpty().filter { it.sharedResourceDetails?.owner == true && it.active == true }
}
