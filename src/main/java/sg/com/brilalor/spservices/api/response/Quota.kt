/*
 * Gson maps four snake_case JSON keys onto nullable string fields, so any key absent from the
 * payload leaves its field null.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class Quota (
  @field:SerializedName("actual_deduction")
  val actualDeduction: String?,
  @field:SerializedName("excess_rate")
  val excessRate: String?,
  @field:SerializedName("excess_usage")
  val excessUsage: String?,
  @field:SerializedName("paid_by")
  val paidBy: String?
)
