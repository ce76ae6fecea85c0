package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.bill.PayableDataModel

/**
 * One account of the checkout's cart: the cart item (what is paid) with the payable it came from
 * (address, utilities and amount shown for the account).
 */
data class CartAccountModel(
    val cartItem: CartItem,
    val payableDataModel: PayableDataModel
) : Parcelable {

    constructor(parcel: Parcel) : this(
        CartItem.CREATOR.createFromParcel(parcel),
        PayableDataModel.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartItem.writeToParcel(parcel, flags)
        payableDataModel.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartAccountModel> {
            override fun createFromParcel(parcel: Parcel): CartAccountModel = CartAccountModel(parcel)
            override fun newArray(size: Int): Array<CartAccountModel?> = arrayOfNulls(size)
        }
    }
}
