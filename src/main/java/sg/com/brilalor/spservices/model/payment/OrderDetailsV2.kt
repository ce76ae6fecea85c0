package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.bill.UserInfo

/**
 * Details of an order.
 */
@Parcelize
data class OrderDetailsV2(
        @field:JsonFieldName(CHANNEL)
        val channel: String?,
        @field:JsonFieldName(ORDER_ID)
        val orderId: String?,
        @field:JsonFieldName(STATUS)
        val status: String?,
        @field:JsonFieldName(AMOUNT)
        val amount: Int?,
        @field:JsonFieldName(CURRENCY)
        val currency: String?,
        @field:JsonFieldName(PAID_BY)
        val paidBy: UserInfo?,
        @field:JsonFieldName(PAID_FOR)
        val paidFor: UserInfo?,
        @field:JsonFieldName(CREATED_AT)
        val createdAt: String?,
        @field:JsonFieldName(UPDATED_AT)
        val updatedAt: String?,
        @field:JsonFieldName(PAY_TYPE)
        val paymentType: UtilitiesPaymentType?,
        @field:JsonFieldName(METADATA)
        val metadata: MetaData?,
        @field:JsonFieldName(ORDER_ITEMS)
        val orderItems: List<OrderItem>? = null
) : Parcelable {
    /**
     * Nested types must be Parcelable too, because the outer class writes them into its parcel.
     * Every field defaults to null, so metadata can hold any subset of card, paynow and und.
     */
    @Parcelize
    data class MetaData(
            @field:JsonFieldName(CARD)
            val card: Card? = null,
            @field:JsonFieldName(PAYNOW)
            val paynow: PayNow? = null,
            @field:JsonFieldName(UND)
            val und: Und? = null
    ) : Parcelable

    @Parcelize
    data class Card(
            @field:JsonFieldName(CARD_NUMBER_SUFFIX)
            val lastfour: String? = null,
            @field:JsonFieldName(CARD_SCHEME)
            val scheme: String? = null
    ) : Parcelable

    @Parcelize
    data class PayNow(
            @field:JsonFieldName(PAYNOW_REFERENCE_ID)
            val referenceId: String? = null
    ) : Parcelable

    @Parcelize
    data class Und(
            @field:JsonFieldName(UND_POINTS)
            val points: Int? = null
    ) : Parcelable

    /**
     * Unlike the order-level amount, an item's amount is non-null and falls back to 0 when built
     * without one. It reads the same "amount" key as the order.
     */
    @Parcelize
    data class OrderItem(
            @field:JsonFieldName(ACCT_NO)
            val accountNumber: String?  = null,
            @field:JsonFieldName(AMOUNT)
            val amount: Int = 0
    ) : Parcelable

    /**
     * These strings are the JSON keys each field maps to, so changing one stops that field from
     * being read or written. AMOUNT serves both the order and each item.
     */
    private companion object {
        const val ACCT_NO = "account_number"
        const val AMOUNT = "amount"
        const val CARD = "card"
        const val CARD_NUMBER_SUFFIX = "last_four"
        const val CARD_SCHEME = "scheme"
        const val CHANNEL = "channel"
        const val CREATED_AT = "created_at"
        const val CURRENCY = "currency"
        const val METADATA = "metadata"
        const val ORDER_ID = "order_id"
        const val ORDER_ITEMS = "order_items"
        const val PAID_BY = "paid_by"
        const val PAID_FOR = "paid_for"
        const val PAY_TYPE = "payment_type"
        const val PAYNOW = "paynow"
        const val PAYNOW_REFERENCE_ID = "reference_id"
        const val STATUS = "status"
        const val UND = "und"
        const val UND_POINTS = "points"
        const val UPDATED_AT = "updated_at"
    }
}
