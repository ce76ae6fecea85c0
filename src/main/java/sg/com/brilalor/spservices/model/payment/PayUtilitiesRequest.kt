/*
 * Holds a utility payment request that Gson serializes under snake_case keys and that Android can
 * pass between components as a Parcelable. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. That order is three strings, then a presence flag followed by
 * the inline token fields for the source of funds, then a presence flag, a count and each order
 * item written with its class name.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayUtilitiesRequest(
    @field:SerializedName("order_id") val orderId: String?,
    @field:SerializedName("transaction_id") val transactionId: String?,
    @field:SerializedName("channel") val channel: String?,
    @field:SerializedName("source_of_fund") val sourceOfFunds: PaymentSourceOfFunds?,
    @field:SerializedName("order_items") val orderItems: List<PaymentRequest.OrderItem>? = null
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PaymentSourceOfFunds(parcel),
        if (parcel.readInt() == 0) null else {
            // Reads the count pushed by writeToParcel. For example, a flag of 1 followed by 2
            // yields two readParcelable calls.
            val size = parcel.readInt()
            MutableList(size) {
                // readParcelable resolves the class name that writeParcelable stored, and uses
                // this class's loader to find OrderItem.
                parcel.readParcelable<PaymentRequest.OrderItem>(PayUtilitiesRequest::class.java.classLoader)
            } as List<PaymentRequest.OrderItem>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(transactionId)
        parcel.writeString(channel)
        // A leading 0 or 1 tells the constructor whether to build PaymentSourceOfFunds, so a null
        // value comes back as null rather than as empty tokens.
        if (sourceOfFunds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The token fields are written inline without a class name, which matches the direct
            // PaymentSourceOfFunds(parcel) call on read.
            sourceOfFunds.writeToParcel(parcel, flags)
        }
        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size) // push the size for parcelable list creation
            orderItems.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayUtilitiesRequest> {
        override fun createFromParcel(parcel: Parcel) = PayUtilitiesRequest(parcel)

        override fun newArray(size: Int): Array<PayUtilitiesRequest?> = arrayOfNulls(size)
    }

    /**
     * A token pair for the funding source whose two nullable strings are written and read in the
     * same order.
     */
    data class PaymentSourceOfFunds(
        @field:SerializedName("token_id") val tokenId: String?,
        @field:SerializedName("token_type") val tokenType: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tokenId)
            parcel.writeString(tokenType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PaymentSourceOfFunds> {
            override fun createFromParcel(parcel: Parcel) = PaymentSourceOfFunds(parcel)

            override fun newArray(size: Int): Array<PaymentSourceOfFunds?> = arrayOfNulls(size)
        }
    }
}
