package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

/**
 * This class defines a command model that is sent to an FCU.
 */
data class FcuCommandState(
        @SerializedName("set_onoff")
        val onOff: FcuOnOff? = null,

        @SerializedName("set_fan")
        val fanSpeed: FcuFanSpeed? = null,

        @SerializedName("set_mode")
        val operationMode: FcuOperationMode? = null,

        @SerializedName("set_temp")
        val temperature: String? = null,

        @SerializedName("set_turbo")
        val setTurbo: FcuOnOff? = null,

        @SerializedName("set_silent")
        val setSilent: FcuOnOff? = null,

        @SerializedName("set_sleep")
        val setSleep: FcuOnOff? = null,

        @SerializedName("set_swing")
        val swingSetting: FcuSwingSetting? = null
)
