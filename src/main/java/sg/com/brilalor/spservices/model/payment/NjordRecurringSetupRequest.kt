/*
 * Holds a recurring payment setup request that ties one card to a list of account numbers; every
 * field is required.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class NjordRecurringSetupRequest(
    @SerializedName("init_auth_id") val initAuthId: String,
    @SerializedName("card_external_id") val cardExternalId: String,
    @SerializedName("account_numbers") val accountNumber: List<String>,
    @SerializedName("channel") val channel: String,
    @SerializedName("device") val device: DeviceV2
)
