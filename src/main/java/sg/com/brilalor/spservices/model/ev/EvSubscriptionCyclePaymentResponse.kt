package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps the payload under the "data" key, which may be null.
 */
data class EvSubscriptionCyclePaymentResponse(
  @JsonFieldName("data") val data: CyclePaymentData?
)
