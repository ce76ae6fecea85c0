/*
 * Describes one pledge cycle: whether it is ongoing, a premises id, start, end and update times as
 * strings, a kWh threshold, a data source, nested insights and a list of tips.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.utility.PledgeDataSource

/**
 * Every property is nullable, so readers must check for null; the string and Boolean defaults
 * apply only when Kotlin code builds the object without passing those arguments.
 */
data class PledgeCycleData (
        @SerializedName("ongoing") val ongoing: Boolean? = false,
        @SerializedName("premises_id") val premisesId: String? = "",
        @SerializedName("start_at") val startAt: String? = "",
        @SerializedName("end_at") val endAt: String? = "",
        @SerializedName("threshold_kwh") val thresholdKwh: Float?,
        @SerializedName("data_source") val dataSource: PledgeDataSource?,
        @SerializedName("insights") val insights: PledgeCycleInsights?,
        @SerializedName("tips") val tips: List<PledgeTips>?,
        @SerializedName("updated_at") val updatedAt: String? = ""
)
