/*
 * Gson model of a target in kWh, with the start and end times kept as unparsed strings.
 */
package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName

data class TodayTarget(
    @field:SerializedName("target_kwh")
    val targetKwh:Float?,
    @field:SerializedName("start_time")
    val startTime:String?,
    @field:SerializedName("end_time")
    val endTime:String?
)
