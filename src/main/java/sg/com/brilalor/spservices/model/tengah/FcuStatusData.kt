package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * FCU status data.
 */
data class FcuStatusData(
    var isShadowState: Boolean = false,
    @b_2("thing_name")
    val thingName: String?,
    @b_2("display_name")
    val displayName: String?,
    @b_2("is_online")
    val isOnline: Boolean?,
    @b_2("is_on")
    val isOn: Boolean?,
    @b_2("fan_speed")
    val fanSpeed: FcuFanSpeed?,
    @b_2("operation_mode")
    val operationMode: FcuOperationMode?,
    @b_2("temperature")
    val temperature: Int?,
    @b_2("is_turbo_mode")
    val isTurboMode: Boolean?,
    @b_2("is_silent_mode")
    val isSilentMode: Boolean?,
    @b_2("is_sleep_mode")
    val isSleepMode: Boolean?,
    @b_2("swing_setting")
    val swingSetting: FcuSwingSetting?,
    @b_2("room_temperature")
    val roomTemperature: Int?,
    @b_2("enabled_fan_speeds")
    val enabledFanSpeeds: List<FcuFanSpeed>?,
    @b_2("enabled_operation_modes")
    val enabledOperationModes: List<FcuOperationMode>?,
    @b_2("enabled_turbo_mode")
    val enabledTurboMode: Boolean?,
    @b_2("enabled_sleep")
    val enabledSleep: Boolean?,
    @b_2("updated_on")
    val updatedOn: String?,
    @b_2("error_code")
    val errorCode: FcuAnomalyAlertType?,
    @b_2("fcu_not_paired")
    val fcuNotPaired: Boolean?,
    @b_2("dd_header")
    val ddHeader: Map<String, String>?
)
