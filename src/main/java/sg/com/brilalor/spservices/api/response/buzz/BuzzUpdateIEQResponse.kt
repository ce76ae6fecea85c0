package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName as b_2

/**
 * BUZZ update IEQ response
 */
data class BuzzUpdateIEQResponse(
        @b_2("message") val message: String?
)
