/*
 * Describes a card payment request with its order items, named for Gson by snake_case keys and
 * passed through Android Parcels. The four strings are written and read in one fixed order,
 * followed by the item list through the typed-list helpers. Any new field must therefore go at the
 * same position in both writeToParcel and the Parcel constructor.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @field:SerializedName("order_id") val orderId: String,
    @field:SerializedName("transaction_id") val transactionId: String,
    @field:SerializedName("channel") val channel: String,
    @field:SerializedName("card_external_id") val cardExternalId: String,
    @field:SerializedName("order_items") val orderItems: List<OrderItem>? = null
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, because these properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(OrderItem))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(transactionId)
        parcel.writeString(channel)
        parcel.writeString(cardExternalId)
        parcel.writeTypedList(orderItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A single order line whose amount is written as an Int before its four strings, so the Parcel
     * constructor must read it first.
     */
    data class OrderItem(
            @field:SerializedName("amount") val amount: Int = 0,
            @field:SerializedName("currency") val currency: String,
            @field:SerializedName("account_number") val accountNumber: String,
            @field:SerializedName("bp_number") val bpNumber: String,
            @field:SerializedName("target_system") val targetSystem: String
    ) : Parcelable {

        /**
         * Any null string written from an OrderItem comes back as an empty string here.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(amount)
            parcel.writeString(currency)
            parcel.writeString(accountNumber)
            parcel.writeString(bpNumber)
            parcel.writeString(targetSystem)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(parcel: Parcel): OrderItem {
                return OrderItem(parcel)
            }

            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentRequest> {
        override fun createFromParcel(parcel: Parcel) = PaymentRequest(parcel)

        override fun newArray(size: Int): Array<PaymentRequest?> = arrayOfNulls(size)
    }
}
