/*
 * Gson wrapper whose one nullable data field carries a CyclePaymentData payload.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvSubscriptionCyclePaymentResponse(
  @SerializedName("data") val data: CyclePaymentData?
)
