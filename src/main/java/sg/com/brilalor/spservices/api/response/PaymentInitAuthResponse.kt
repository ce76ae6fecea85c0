/*
 * Gson-mapped reply holding an init-auth id, method data, URL and support flag, redirect HTML and
 * version, each null when missing from the JSON.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class PaymentInitAuthResponse(
    @SerializedName("init_auth_id")
    val initAuthId: String?,
    @SerializedName("method_post_data")
    val methodPostData: String?,
    @SerializedName("method_supported")
    val methodSupported: Boolean?,
    @SerializedName("method_url")
    val methodUrl: String?,
    @SerializedName("redirect_html")
    val redirectHtml: String?,
    @SerializedName("version")
    val version: String?
)
