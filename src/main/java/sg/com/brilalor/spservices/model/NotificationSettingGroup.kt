package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON name and id are the same string; change both together.
 */
enum class NotificationSettingGroup(val id: String) {
    @JsonFieldName("utilities_bill") UTILITIES_BILL("utilities_bill"),
    @JsonFieldName("meter_submission") METER_SUBMISSION("meter_submission"),
    @JsonFieldName("greenup") GREENUP("greenup"),
    @JsonFieldName("marketing") MARKETING("marketing")
}
