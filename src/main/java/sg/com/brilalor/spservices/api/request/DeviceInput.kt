/*
 * Describes a client's browser and screen as a Gson-serialized object. Every field is a nullable
 * var that defaults to null, so a caller can create it empty and set only the values it has.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key here is spelled the same as its Kotlin property, acceptHeader included.
 */
data class DeviceInput(
    @SerializedName("browser")
    var browser: String? = null,

    @SerializedName("acceptHeader")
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
