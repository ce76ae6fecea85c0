/*
 * Operation modes an FCU command sets through set_mode, each with its string value.
 */
package sg.com.brilalor.spservices.model.tengah

enum class FcuOperationMode(val value: String) {

    COOL("COOL"),
    FAN("FAN"),
    DRY("DRY"),
    HEAT("HEAT"),
    AUTO("AUTO")
}
