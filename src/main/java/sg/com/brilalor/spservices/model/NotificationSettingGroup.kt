/*
 * Notification setting groups; through SerializedName, Gson maps each constant to the same
 * snake_case text that its id holds.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

enum class NotificationSettingGroup(val id: String) {
    @SerializedName("utilities_bill") UTILITIES_BILL("utilities_bill"),
    @SerializedName("meter_submission") METER_SUBMISSION("meter_submission"),
    @SerializedName("greenup") GREENUP("greenup"),
    @SerializedName("marketing") MARKETING("marketing")
}
