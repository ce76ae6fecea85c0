package sg.com.brilalor.spservices.api.response.buzz

import oh.b_2

/**
 * BUZZ update IEQ response
 */
data class BuzzUpdateIEQResponse(
        @b_2("message") val message: String?
)
