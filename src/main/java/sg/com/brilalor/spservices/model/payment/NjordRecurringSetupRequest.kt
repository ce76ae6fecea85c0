package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The property accountNumber holds a list and is sent under the "account_numbers" key.
 */
data class NjordRecurringSetupRequest(
    @JsonFieldName("init_auth_id") val initAuthId: String,
    @JsonFieldName("card_external_id") val cardExternalId: String,
    @JsonFieldName("account_numbers") val accountNumber: List<String>,
    @JsonFieldName("channel") val channel: String,
    @JsonFieldName("device") val device: DeviceV2
)
