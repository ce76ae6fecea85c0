package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

/**
 * FCU status data.
 */
data class FcuStatusData(
    var isShadowState: Boolean = false,
    @SerializedName("thing_name")
    val thingName: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("is_online")
    val isOnline: Boolean?,
    @SerializedName("is_on")
    val isOn: Boolean?,
    @SerializedName("fan_speed")
    val fanSpeed: FcuFanSpeed?,
    @SerializedName("operation_mode")
    val operationMode: FcuOperationMode?,
    @SerializedName("temperature")
    val temperature: Int?,
    @SerializedName("is_turbo_mode")
    val isTurboMode: Boolean?,
    @SerializedName("is_silent_mode")
    val isSilentMode: Boolean?,
    @SerializedName("is_sleep_mode")
    val isSleepMode: Boolean?,
    @SerializedName("swing_setting")
    val swingSetting: FcuSwingSetting?,
    @SerializedName("room_temperature")
    val roomTemperature: Int?,
    @SerializedName("enabled_fan_speeds")
    val enabledFanSpeeds: List<FcuFanSpeed>?,
    @SerializedName("enabled_operation_modes")
    val enabledOperationModes: List<FcuOperationMode>?,
    @SerializedName("enabled_turbo_mode")
    val enabledTurboMode: Boolean?,
    @SerializedName("enabled_sleep")
    val enabledSleep: Boolean?,
    @SerializedName("updated_on")
    val updatedOn: String?,
    @SerializedName("error_code")
    val errorCode: FcuAnomalyAlertType?,
    @SerializedName("fcu_not_paired")
    val fcuNotPaired: Boolean?,
    @SerializedName("dd_header")
    val ddHeader: Map<String, String>?
)
