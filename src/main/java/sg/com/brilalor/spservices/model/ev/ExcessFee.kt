package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Values are strings; valueInclGst reads the camelCase key valueInclGstDisplay.
 */
data class ExcessFee(
  @JsonFieldName("step") val step: String?,
  @JsonFieldName("value") val value: String?,
  @JsonFieldName("valueInclGstDisplay") val valueInclGst: String?
)
