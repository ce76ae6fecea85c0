package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so DeviceInput() is valid and the vars can be filled in one at a
 * time.
 */
data class DeviceInput(
    @b_2("browser")
    var browser: String? = null,

    @b_2("acceptHeader")
    var acceptHeader: String? = null,

    @b_2("threedsChallengeWindowSize")
    var threedsChallengeWindowSize: String? = null,

    @b_2("colorDepth")
    var colorDepth: Int? = null,

    @b_2("javaEnabled")
    var javaEnabled: Boolean? = null,

    @b_2("language")
    var language: String? = null,

    @b_2("screenHeight")
    var screenHeight: Int? = null,

    @b_2("screenWidth")
    var screenWidth: Int? = null,

    @b_2("timeZone")
    var timeZone: Int? = null
)
