package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Amount and dates stay unparsed strings. All fields are nullable without defaults, so each must
 * be passed explicitly.
 */
data class Payment(
    @JsonFieldName("amount")
    val amount: String?,
    @JsonFieldName("cardExternalId")
    val cardExternalId: String?,
    @JsonFieldName("createdAt")
    val createdAt: String?,
    @JsonFieldName("invoiceId")
    val invoiceId: String?,
    @JsonFieldName("status")
    val status: String?,
    @JsonFieldName("billingCycle")
    val billingCycle: BillingCycle?,
    @JsonFieldName("triggerDate")
    val triggerDate: String?,
    @JsonFieldName("card")
    val card: Card?
)
