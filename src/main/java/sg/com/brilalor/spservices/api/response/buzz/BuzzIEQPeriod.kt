package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName

/**
 * Period for BUZZ IEQ metrics
 */
data class BuzzIEQPeriod(
        @SerializedName("start_date") val startAt: String?,
        @SerializedName("end_date") val endAt: String?
)
