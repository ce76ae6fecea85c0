package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is a nullable string, so numeric values arrive unparsed.
 */
data class Quota (
  @field:JsonFieldName("actual_deduction")
  val actualDeduction: String?,
  @field:JsonFieldName("excess_rate")
  val excessRate: String?,
  @field:JsonFieldName("excess_usage")
  val excessUsage: String?,
  @field:JsonFieldName("paid_by")
  val paidBy: String?
)
