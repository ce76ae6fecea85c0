package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, including meterType, so each must be checked before use.
 */
data class MeterUploadResponse(
    @b_2("meter_id")
    val meterId: String?,
    @b_2("file_name")
    val fileName: String?,
    @b_2("hashed_name")
    val hashedName: String?,
    @b_2("taken_at")
    val takenAt: String?,
    @b_2("meter_type")
    val meterType: MeterType?,
    @b_2("meter_value")
    val meterValue: String?,
)
