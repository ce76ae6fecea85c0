package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName as b_2

/**
 * Period for BUZZ IEQ metrics
 */
data class BuzzIEQPeriod(
        @b_2("start_date") val startAt: String?,
        @b_2("end_date") val endAt: String?
)
