package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * submitSource is serialised under the key submit_mode, not under its own name.
 */
data class SubmitBraroDorResultRequestModel(
    @b_2("meter_id")
    val meterId: String,
    @b_2("value")
    val value: String,
    @b_2("contact_no")
    val contactNo: String? = null,
    @b_2("service_id")
    val serviceId: String? = null,
    @b_2("tracking_input")
    val trackingInput: String? = null,
    @b_2("output_version")
    val outputVersion: String? = null,
    @b_2("image_ref_id")
    val imageRefId: String? = null,
    @b_2("submit_mode")
    val submitSource: String? = null
)
