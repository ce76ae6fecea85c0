package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an instance can be made with no arguments and any value may be
 * absent.
 */
data class ElecMeter(
    @field:b_2(value = "meter_number")
    val meterNumber: String? = null,
    @field:b_2(value = "meter_type")
    val meterType: String? = null,
    @field:b_2(value = "measurement_id")
    val measurementId: String? = null,
    @field:b_2(value = "current_status")
    val currentStatus: String? = null,
    @field:b_2(value = "meter_date_from")
    val meterDateFrom: String? = null,
    @field:b_2(value = "meter_date_to")
    val meterDateTo: String? = null,
    @field:b_2(value = "readings")
    val readings: List<ElecMeterReadingDataModel>? = null
)
