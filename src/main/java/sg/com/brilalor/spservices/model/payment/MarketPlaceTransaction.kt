/*
 * Pairs an order id with a payment method, mapped from JSON by Gson and made Parcelable. Both
 * strings are written and read in the same order, orderId then method, with nulls kept by
 * writeString and readString.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Both properties default to null, so MarketPlaceTransaction() builds an empty instance.
 */
data class MarketPlaceTransaction(@SerializedName("order_id") val orderId: String? = null,
                                  @SerializedName("method") val method: String? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(method)
    }

    class Creator : Parcelable.Creator<MarketPlaceTransaction> {
        /**
         * Reads orderId first and then method, matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = MarketPlaceTransaction(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<MarketPlaceTransaction?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketPlaceTransaction> = Creator()
    }
}
