package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key here is redirect_html, not the redirectHTML spelling that RecOrder uses.
 */
data class AresInitAuthResponse(
        @field:b_2("init_auth_id")
        val initAuthId: String?,
        @field:b_2("redirect_html")
        val redirectHtml: String?
)
