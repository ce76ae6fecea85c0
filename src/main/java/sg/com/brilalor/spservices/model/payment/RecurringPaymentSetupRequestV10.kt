package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the responses, every field is required. accountNumber holds several numbers under
 * "account_numbers".
 */
data class RecurringPaymentSetupRequestV10(
    @b_2("card_external_id")
    val cardExternalId: String,
    @b_2("account_numbers")
    val accountNumber: List<String>,
    @b_2("consented_giro")
    val consentedGiro: Boolean,
    @b_2("init_auth_id")
    val initAuthId: String,
    @b_2("device")
    val device: Device
)
