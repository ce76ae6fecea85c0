/*
 * Gson-serialized request body for submitting a value for a meter. Only meterId and value are
 * required, and every optional field defaults to null. Note that submitSource is sent under the
 * JSON key submit_mode.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class SubmitBraroDorResultRequestModel(
    @SerializedName("meter_id")
    val meterId: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("contact_no")
    val contactNo: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("tracking_input")
    val trackingInput: String? = null,
    @SerializedName("output_version")
    val outputVersion: String? = null,
    @SerializedName("image_ref_id")
    val imageRefId: String? = null,
    @SerializedName("submit_mode")
    val submitSource: String? = null
)
