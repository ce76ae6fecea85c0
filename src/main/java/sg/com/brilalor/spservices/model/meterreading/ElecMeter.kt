/*
 * Holds one electric meter read from JSON by Gson. Every property is nullable with a null default,
 * so a missing key leaves null; readings holds ElecMeterReadingDataModel entries.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two meters are equal when all seven properties, including readings, are equal.
 */
data class ElecMeter(
    @field:SerializedName(value = "meter_number")
    val meterNumber: String? = null,
    @field:SerializedName(value = "meter_type")
    val meterType: String? = null,
    @field:SerializedName(value = "measurement_id")
    val measurementId: String? = null,
    @field:SerializedName(value = "current_status")
    val currentStatus: String? = null,
    @field:SerializedName(value = "meter_date_from")
    val meterDateFrom: String? = null,
    @field:SerializedName(value = "meter_date_to")
    val meterDateTo: String? = null,
    @field:SerializedName(value = "readings")
    val readings: List<ElecMeterReadingDataModel>? = null
)
