package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.utility.PledgeDataSource

/**
 * Every field is nullable with no default, so each one, including eligible, must be passed
 * explicitly and null-checked before use.
 */
data class PledgeEligibilityDetail(
    @field:JsonFieldName("id") val id: String?,
    @field:JsonFieldName("eligible") val eligible: Boolean?,
    @field:JsonFieldName("threshold_kwh") val thresholdKwh: Float?,
    @field:JsonFieldName("data_source") val dataSource: PledgeDataSource?,
    @field:JsonFieldName("ineligibility_reason") val ineligibilityReason: IneligibilityReason?
)
