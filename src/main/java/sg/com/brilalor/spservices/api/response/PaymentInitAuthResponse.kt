package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a missing methodSupported is a different case from false.
 */
data class PaymentInitAuthResponse(
    @b_2("init_auth_id")
    val initAuthId: String?,
    @b_2("method_post_data")
    val methodPostData: String?,
    @b_2("method_supported")
    val methodSupported: Boolean?,
    @b_2("method_url")
    val methodUrl: String?,
    @b_2("redirect_html")
    val redirectHtml: String?,
    @b_2("version")
    val version: String?
)
