/*
 * Parcelable cart row that pairs a cart account with display text and a selection flag, and writes
 * and reads its fields in the same fixed order.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.model.payment.CartAccountModel

data class PayNowCartItem(
    val cartAccountItem: CartAccountModel,
    val contentDescription: String,
    val address: String,
    val amount: String,
    val isSelected: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayNowCartItem> {
            // Reads fields in exactly writeToParcel's order, account first; a null string makes
            // the !! checks throw.
            override fun createFromParcel(parcel: Parcel): PayNowCartItem {
                return PayNowCartItem(
                    cartAccountItem = CartAccountModel.CREATOR.createFromParcel(parcel),
                    contentDescription = parcel.readString()!!,
                    address = parcel.readString()!!,
                    amount = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PayNowCartItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Hands the account to its own parcel writer, then writes the three strings and the selection
     * flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        cartAccountItem.writeToParcel(out, flags)
        writeString(contentDescription)
        writeString(address)
        writeString(amount)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0
}
