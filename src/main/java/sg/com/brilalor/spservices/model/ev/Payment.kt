/*
 * Maps a payment from camelCase JSON keys, nesting its billing cycle and card; every field is
 * nullable, and the amount and timestamps stay as raw strings for callers to parse.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("cardExternalId")
    val cardExternalId: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("invoiceId")
    val invoiceId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("billingCycle")
    val billingCycle: BillingCycle?,
    @SerializedName("triggerDate")
    val triggerDate: String?,
    @SerializedName("card")
    val card: Card?
)
