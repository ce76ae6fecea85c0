package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName

/**
 * BUZZ update IEQ response
 */
data class BuzzUpdateIEQResponse(
        @SerializedName("message") val message: String?
)
