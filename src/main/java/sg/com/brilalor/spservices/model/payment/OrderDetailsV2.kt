/*
 * A payment order model that Gson builds from JSON and that can be passed between Android
 * components as a Parcelable. The outer class holds the order's own fields, while nested classes
 * hold the payment metadata and the per-account order items. Every JSON key comes from the private
 * constants at the bottom, so changing a key changes both reading and writing. The @field: target
 * puts each annotation on the backing field, which is where Gson looks for it.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.bill.UserInfo

/**
 * Details of an order.
 */
@Parcelize
data class OrderDetailsV2(
        @field:SerializedName(CHANNEL)
        val channel: String?,
        @field:SerializedName(ORDER_ID)
        val orderId: String?,
        @field:SerializedName(STATUS)
        val status: String?,
        @field:SerializedName(AMOUNT)
        val amount: Int?,
        @field:SerializedName(CURRENCY)
        val currency: String?,
        @field:SerializedName(PAID_BY)
        val paidBy: UserInfo?,
        @field:SerializedName(PAID_FOR)
        val paidFor: UserInfo?,
        @field:SerializedName(CREATED_AT)
        val createdAt: String?,
        @field:SerializedName(UPDATED_AT)
        val updatedAt: String?,
        @field:SerializedName(PAY_TYPE)
        val paymentType: UtilitiesPaymentType?,
        @field:SerializedName(METADATA)
        val metadata: MetaData?,
        @field:SerializedName(ORDER_ITEMS)
        val orderItems: List<OrderItem>? = null
) : Parcelable {
    /**
     * Each member defaults to null, so metadata holding only one of card, paynow or und leaves the
     * other two null.
     */
    @Parcelize
    data class MetaData(
            @field:SerializedName(CARD)
            val card: Card? = null,
            @field:SerializedName(PAYNOW)
            val paynow: PayNow? = null,
            @field:SerializedName(UND)
            val und: Und? = null
    ) : Parcelable

    /**
     * The Kotlin property names differ from the JSON keys, so renaming a property here leaves the
     * wire format unchanged.
     */
    @Parcelize
    data class Card(
            @field:SerializedName(CARD_NUMBER_SUFFIX)
            val lastfour: String? = null,
            @field:SerializedName(CARD_SCHEME)
            val scheme: String? = null
    ) : Parcelable

    @Parcelize
    data class PayNow(
            @field:SerializedName(PAYNOW_REFERENCE_ID)
            val referenceId: String? = null
    ) : Parcelable

    @Parcelize
    data class Und(
            @field:SerializedName(UND_POINTS)
            val points: Int? = null
    ) : Parcelable

    /**
     * This reuses the order-level "amount" key. Amount is a non-null Int, so an item without that
     * key reads as 0 rather than null.
     */
    @Parcelize
    data class OrderItem(
            @field:SerializedName(ACCT_NO)
            val accountNumber: String?  = null,
            @field:SerializedName(AMOUNT)
            val amount: Int = 0
    ) : Parcelable

    /**
     * These are const val because annotation arguments must be compile-time constants.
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
