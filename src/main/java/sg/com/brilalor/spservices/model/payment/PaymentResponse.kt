package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentResponse(
    @JsonFieldName("type") val type: String?,
    @JsonFieldName("subtype") val subtype: String?,
    @JsonFieldName("channel") val channel: String?,
    @JsonFieldName("amount") val amount: Int?,
    @JsonFieldName("currency") val currency: String?,
    @JsonFieldName("3ds_enabled") val threedsEnabled: Boolean?,
    @JsonFieldName("order_id") val orderId: String?,
    @JsonFieldName("transaction_id") val transactionId: String?,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("created_at") val createdAt: String?,
    @JsonFieldName("updated_at") val updatedAt: String?,
    @JsonFieldName("method") val method: String?,
    @JsonFieldName("method_options") val methodOptions: MethodOptions?,
    @JsonFieldName("utilities_internal_transactions")
    val utilitiesInternalTransactions: List<UtilitiesInternalTransaction>? = null,
    @JsonFieldName("authentication_redirect") val authenticationRedirect: AuthenticationRedirect?
) : Parcelable {
    /**
     * Each level here and in SimpleHtmlContent is nullable, so reaching the HTML needs null-safe
     * access.
     */
    @Parcelize
    data class AuthenticationRedirect(
        @JsonFieldName("simple") val simple: SimpleHtmlContent?
    ) : Parcelable

    @Parcelize
    data class SimpleHtmlContent(
        @JsonFieldName("html_content") val htmlContent: String?
    ) : Parcelable
}
