package sg.com.brilalor.spservices.model.ev

import json.JsonFieldName

/**
 * Wraps the payload under the "data" key, which may be null.
 */
data class EvSubscriptionCyclePaymentResponse(
  @JsonFieldName("data") val data: CyclePaymentData?
)
