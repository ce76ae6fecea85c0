package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Outstanding payments response model
 */
data class PaymentsOutstandingResponseModel(
    @SerializedName("data") val data: List<OutstandingPaymentItem>? = null
)
