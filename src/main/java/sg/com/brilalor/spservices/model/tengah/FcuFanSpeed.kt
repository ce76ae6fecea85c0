/*
 * Fan speeds an FCU command can request through set_fan, each with its string value.
 */
package sg.com.brilalor.spservices.model.tengah

enum class FcuFanSpeed(val value: String) {

    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH"),
    AUTO("AUTO")
}
