/*
 * On and off states, used by FcuCommandState for power, turbo, silent and sleep.
 */
package sg.com.brilalor.spservices.model.tengah

enum class FcuOnOff(val value: String) {
    ON("ON"), OFF("OFF")
}
