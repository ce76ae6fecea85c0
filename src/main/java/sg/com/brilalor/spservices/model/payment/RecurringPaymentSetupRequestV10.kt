/*
 * Request body that sets up recurring payment for one card across several accounts, with GIRO
 * consent, an initial auth ID and the device. Every field is non-null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class RecurringPaymentSetupRequestV10(
    @SerializedName("card_external_id")
    val cardExternalId: String,
    @SerializedName("account_numbers")
    val accountNumber: List<String>,
    @SerializedName("consented_giro")
    val consentedGiro: Boolean,
    @SerializedName("init_auth_id")
    val initAuthId: String,
    @SerializedName("device")
    val device: Device
)
