package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * remarks is the only var; as a constructor property, changing it also changes equals and
 * hashCode.
 */
data class ElecMeterReadingDataModel(
    @field:b_2("read_date")
    val readDate: String? = null,
    @field:b_2(value = "cumulative_read")
    val cumulativeRead: Float? = null,
    @field:b_2(value = "self_read")
    val selfRead: Boolean? = null,
    @field:b_2(value = "remarks")
    var remarks: String? = null,
    @field:b_2(value = "read_type")
    val readType: String? = null,
    @field:b_2(value = "smrd")
    val smrd: String? = null,
    @field:b_2(value = "asmrd")
    val asmrd: String? = null,
    @field:b_2(value = "trans_ebs_ca")
    val transEbsCa: String? = null
)
