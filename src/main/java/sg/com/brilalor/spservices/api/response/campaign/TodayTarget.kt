package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * startTime and endTime stay as raw strings, and no time parsing happens here.
 */
data class TodayTarget(
    @field:JsonFieldName("target_kwh")
    val targetKwh:Float?,
    @field:JsonFieldName("start_time")
    val startTime:String?,
    @field:JsonFieldName("end_time")
    val endTime:String?
)
