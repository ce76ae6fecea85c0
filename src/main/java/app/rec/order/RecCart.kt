/*
 * Carries cart contents between Android components through a Parcel. writeToParcel writes the
 * eight fields in declaration order, and RecCartCreator reads them back in that same order. The
 * discount and promo code fields are var so they can change after construction.
 */
package app.rec.order

import android.os.Parcel
import android.os.Parcelable

data class RecCart constructor(
    val sku: String,
    val numOfBlocks: Int,
    val quantityInKwh: Int,
    val projectName: String,
    val totalPriceInCents: Long,
    val payablePriceInCents: Long,
    var promoCodeDiscountInCents: Long,
    var promoCode: String?,
) : Parcelable {

    /**
     * The no-argument form gives empty strings, zero counts and prices, and a null promo code.
     */
    constructor() : this("", 0, 0, "", 0, 0, 0, null)

    companion object {
        // JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<RecCart> = RecCartCreator()
    }

    class RecCartCreator : Parcelable.Creator<RecCart> {
        /**
         * The reads must keep writeToParcel's order; sku and projectName are asserted non-null,
         * while promoCode may be null.
         */
        override fun createFromParcel(parcel: Parcel) =
            RecCart(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<RecCart?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(sku)
            writeInt(numOfBlocks)
            writeInt(quantityInKwh)
            writeString(projectName)
            writeLong(totalPriceInCents)
            writeLong(payablePriceInCents)
            writeLong(promoCodeDiscountInCents)
            writeString(promoCode)
        }
    }
}
