package sg.com.brilalor.spservices.api.response.maintenance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable. schedules nests the same type, and type has no key annotation, so it
 * must be assigned separately.
 */
data class MaintenanceData(
        @field:b_2("id")
        var id: String?,
        @field:b_2("status")
        val status: String?,
        @field:b_2("message")
        val message: String?,
        @field:b_2("title")
        val title: String?,
        @field:b_2("start_time")
        val startTime: String?,
        @field:b_2("end_time")
        val endTime: String?,
        @field:b_2("schedules")
        val schedules: List<MaintenanceData>?,
        var type: MaintenanceType?
)
