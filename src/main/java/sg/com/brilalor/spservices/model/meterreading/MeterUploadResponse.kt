/*
 * Immutable Gson-mapped upload result. Every property is nullable, so a key missing from the
 * response yields null rather than a parse failure.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class MeterUploadResponse(
    @SerializedName("meter_id")
    val meterId: String?,
    @SerializedName("file_name")
    val fileName: String?,
    @SerializedName("hashed_name")
    val hashedName: String?,
    @SerializedName("taken_at")
    val takenAt: String?,
    @SerializedName("meter_type")
    val meterType: MeterType?,
    @SerializedName("meter_value")
    val meterValue: String?,
)
