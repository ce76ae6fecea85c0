/*
 * Gson model of an auth initiation result that pairs an id with an HTML redirect string under a
 * snake-case key.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class AresInitAuthResponse(
        @field:SerializedName("init_auth_id")
        val initAuthId: String?,
        @field:SerializedName("redirect_html")
        val redirectHtml: String?
)
