/*
 * Gson model of one excess-fee step, with its values held as strings.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ExcessFee(
  @SerializedName("step") val step: String?,
  @SerializedName("value") val value: String?,
  @SerializedName("valueInclGstDisplay") val valueInclGst: String?
)
