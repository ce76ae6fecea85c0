package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Browser and screen details sent with a card payment for 3-D Secure; the same fields and keys as
 * [sg.com.brilalor.spservices.api.request.DeviceInputV2]. Every field defaults to null.
 */
data class DeviceV2(
    @SerializedName("browser") var browser: String? = null,
    @SerializedName("acceptHeaders") var acceptHeader: String? = null,
    @SerializedName("threedsChallengeWindowSize") var threedsChallengeWindowSize: String? = null,
    @SerializedName("colorDepth") var colorDepth: Int? = null,
    @SerializedName("javaEnabled") var javaEnabled: Boolean? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("screenHeight") var screenHeight: Int? = null,
    @SerializedName("screenWidth") var screenWidth: Int? = null,
    @SerializedName("timeZone") var timeZone: Int? = null
)
