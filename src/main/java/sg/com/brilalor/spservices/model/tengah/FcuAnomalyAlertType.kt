/*
 * Lists the kinds of FCU anomaly alert, each with its string value, and turns each kind into the
 * string resource id of its error message.
 */
package sg.com.brilalor.spservices.model.tengah

import sg.com.brilalor.spservices.R

enum class FcuAnomalyAlertType(val value: String) {

    ROOM_SENSOR("ROOM_SENSOR"),
    PIPE_WATER_COIL_SENSOR("PIPE_WATER_COIL_SENSOR"),
    PIPE_WATER_TEMPERATURE("PIPE_WATER_TEMPERATURE"),
    HARDWARE("HARDWARE"),
    INDOOR_FAN("INDOOR_FAN");

    companion object {
        /**
         * The when is used as a value over all five constants, so adding a constant stops
         * compilation until it gets a message here.
         */
        fun getErrorMessage(errorType: FcuAnomalyAlertType): Int {
            return when (errorType) {

                ROOM_SENSOR ->  R.string.err_60_room_sensor_fcu
                PIPE_WATER_COIL_SENSOR -> R.string.err_55_pipe_water_coil_sensor_fcu
                PIPE_WATER_TEMPERATURE -> R.string.err_50_pipe_water_temp_sensor_fcu
                HARDWARE -> R.string.err_40_hardware_fcu
                INDOOR_FAN -> R.string.err_45_hardware_fcu
            }
        }
    }
}
