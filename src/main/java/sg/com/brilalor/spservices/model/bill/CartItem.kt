/*
 * Pairs a payable with the amount being paid and makes the pair Parcelable, writing the payable
 * first and then the amount as an int.
 */
package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable

data class CartItem(
    val payable: PayableDetails,
    var payingAmount: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to PayableDetails' own writer, so the payable's layout in the parcel is set
        // there.
        payable.writeToParcel(dest, flags)
        dest.writeInt(payingAmount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartItem> {
            // Reading order must match writeToParcel: payable, then amount
            override fun createFromParcel(parcel: Parcel) = CartItem(
                PayableDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<CartItem>(size)
        }
    }

}
