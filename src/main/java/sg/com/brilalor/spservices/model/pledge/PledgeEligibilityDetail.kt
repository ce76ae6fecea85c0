/*
 * Gson-mapped result of a pledge eligibility check, holding the eligible flag, the kWh threshold,
 * the data source and, when ineligible, the reason.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.utility.PledgeDataSource

data class PledgeEligibilityDetail(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("eligible") val eligible: Boolean?,
    @field:SerializedName("threshold_kwh") val thresholdKwh: Float?,
    @field:SerializedName("data_source") val dataSource: PledgeDataSource?,
    @field:SerializedName("ineligibility_reason") val ineligibilityReason: IneligibilityReason?
)
