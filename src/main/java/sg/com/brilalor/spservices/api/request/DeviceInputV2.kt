/*
 * Holds the same nullable, default-null device fields as DeviceInput, but writes the acceptHeader
 * property under the JSON key acceptHeaders.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

/**
 * Because the keys differ, JSON written by one device class does not fill acceptHeader when read
 * into the other.
 */
data class DeviceInputV2(
    @SerializedName("browser")
    var browser: String? = null,

    @SerializedName("acceptHeaders")
    var acceptHeader: String? = null,

    @SerializedName("threedsChallengeWindowSize")
    var threedsChallengeWindowSize: String? = null,

    @SerializedName("colorDepth")
    var colorDepth: Int? = null,

    @SerializedName("javaEnabled")
    var javaEnabled: Boolean? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("screenHeight")
    var screenHeight: Int? = null,

    @SerializedName("screenWidth")
    var screenWidth: Int? = null,

    @SerializedName("timeZone")
    var timeZone: Int? = null
)
