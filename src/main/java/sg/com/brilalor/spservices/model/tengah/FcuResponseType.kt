/*
 * Kinds of FCU response, each paired with the lowercase string that identifies it.
 */
package sg.com.brilalor.spservices.model.tengah

enum class FcuResponseType(val value: String) {

    ERROR("error"),
    MQTT_UPDATE("mqtt_update"),
    FCU_CONTROL_SUCCESS("fcu_control_success"),
    CUSTOM_PING("custom_ping"),
    SHADOW_STATE("shadow_state")
}
