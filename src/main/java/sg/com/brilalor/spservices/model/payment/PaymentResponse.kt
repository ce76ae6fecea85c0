/*
 * Holds a payment result that Gson parses from JSON, with each property bound to its JSON key by
 * @SerializedName. It is Parcelable so it can travel in an Intent or Bundle. The 3DS redirect page
 * is reached through authenticationRedirect, then simple, then htmlContent, and every level may be
 * null.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable write and read code from the constructor properties.
 */
@Parcelize
data class PaymentResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("subtype") val subtype: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("3ds_enabled") val threedsEnabled: Boolean?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("method_options") val methodOptions: MethodOptions?,
    @SerializedName("utilities_internal_transactions")
    val utilitiesInternalTransactions: List<UtilitiesInternalTransaction>? = null,
    @SerializedName("authentication_redirect") val authenticationRedirect: AuthenticationRedirect?
) : Parcelable {
    /**
     * Wraps the redirect payload, whose JSON key simple holds the HTML form.
     */
    @Parcelize
    data class AuthenticationRedirect(
        @SerializedName("simple") val simple: SimpleHtmlContent?
    ) : Parcelable

    @Parcelize
    data class SimpleHtmlContent(
        @SerializedName("html_content") val htmlContent: String?
    ) : Parcelable
}
