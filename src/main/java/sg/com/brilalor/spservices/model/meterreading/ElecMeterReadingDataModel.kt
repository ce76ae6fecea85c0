/*
 * Holds one electric meter reading mapped from snake_case JSON keys. cumulativeRead is a nullable
 * Float and selfRead a nullable Boolean, so absent keys leave null.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

/**
 * remarks is the only var here, so it alone can change after construction; the other seven
 * properties are fixed.
 */
data class ElecMeterReadingDataModel(
    @field:SerializedName("read_date")
    val readDate: String? = null,
    @field:SerializedName(value = "cumulative_read")
    val cumulativeRead: Float? = null,
    @field:SerializedName(value = "self_read")
    val selfRead: Boolean? = null,
    @field:SerializedName(value = "remarks")
    var remarks: String? = null,
    @field:SerializedName(value = "read_type")
    val readType: String? = null,
    @field:SerializedName(value = "smrd")
    val smrd: String? = null,
    @field:SerializedName(value = "asmrd")
    val asmrd: String? = null,
    @field:SerializedName(value = "trans_ebs_ca")
    val transEbsCa: String? = null
)
