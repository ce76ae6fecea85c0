package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * This class defines a command model that is sent to an FCU.
 */
data class FcuCommandState(
        @b_2("set_onoff")
        val onOff: FcuOnOff? = null,

        @b_2("set_fan")
        val fanSpeed: FcuFanSpeed? = null,

        @b_2("set_mode")
        val operationMode: FcuOperationMode? = null,

        @b_2("set_temp")
        val temperature: String? = null,

        @b_2("set_turbo")
        val setTurbo: FcuOnOff? = null,

        @b_2("set_silent")
        val setSilent: FcuOnOff? = null,

        @b_2("set_sleep")
        val setSleep: FcuOnOff? = null,

        @b_2("set_swing")
        val swingSetting: FcuSwingSetting? = null
)
