package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same fields as DeviceInput, but acceptHeader is labelled "acceptHeaders"; swapping the two
 * classes changes that label.
 */
data class DeviceInputV2(
    @b_2("browser")
    var browser: String? = null,

    @b_2("acceptHeaders")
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
