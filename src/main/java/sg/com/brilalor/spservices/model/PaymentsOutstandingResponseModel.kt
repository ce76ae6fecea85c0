package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Outstanding payments response model
 */
data class PaymentsOutstandingResponseModel(
    @b_2("data") val data: List<OutstandingPaymentItem>? = null
)
