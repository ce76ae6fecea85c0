/*
 * Gson model of one maintenance entry; its schedules list holds entries of this same class, so
 * entries can nest to any depth.
 */
package sg.com.brilalor.spservices.api.response.maintenance

import com.google.gson.annotations.SerializedName

/**
 * Only id and type are var, so both can be changed after parsing; type has no SerializedName, so
 * Gson matches it by its field name.
 */
data class MaintenanceData(
        @field:SerializedName("id")
        var id: String?,
        @field:SerializedName("status")
        val status: String?,
        @field:SerializedName("message")
        val message: String?,
        @field:SerializedName("title")
        val title: String?,
        @field:SerializedName("start_time")
        val startTime: String?,
        @field:SerializedName("end_time")
        val endTime: String?,
        @field:SerializedName("schedules")
        val schedules: List<MaintenanceData>?,
        var type: MaintenanceType?
)
