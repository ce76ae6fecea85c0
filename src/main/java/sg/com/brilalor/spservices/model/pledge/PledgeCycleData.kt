package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.utility.PledgeDataSource

/**
 * Only some fields have defaults; thresholdKwh, dataSource, insights and tips have none and must
 * always be passed, even if null.
 */
data class PledgeCycleData (
        @b_2("ongoing") val ongoing: Boolean? = false,
        @b_2("premises_id") val premisesId: String? = "",
        @b_2("start_at") val startAt: String? = "",
        @b_2("end_at") val endAt: String? = "",
        @b_2("threshold_kwh") val thresholdKwh: Float?,
        @b_2("data_source") val dataSource: PledgeDataSource?,
        @b_2("insights") val insights: PledgeCycleInsights?,
        @b_2("tips") val tips: List<PledgeTips>?,
        @b_2("updated_at") val updatedAt: String? = ""
)
