/*
 * Bundles a PayableDetails with address and account strings and several boolean flags, and parcels
 * the whole bundle as one object. writeToParcel first delegates the nested PayableDetails, then
 * writes the strings, then writes each flag as a 1 or 0 int. The private constructor reads them
 * back in the same order, starting with PayableDetails.CREATOR. The four var flags can be changed
 * after construction, and their current values are what gets parcelled.
 */
package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable

data class PayableDataModel(
        val payable: PayableDetails,
        val address: String,
        val accountStr: String,
        val isHeader: Boolean,
        var isFooter: Boolean,
        val isAllAccountOnRecurring:Boolean,
        val streetName: String? = "",
        var isLastAccount:Boolean = false,
        var shouldShowPayButton:Boolean = false,
        var isDivideView:Boolean = false
        ) : Parcelable {

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PayableDataModel> {
        override fun newArray(size: Int) = arrayOfNulls<PayableDataModel>(size)
        override fun createFromParcel(parcel: Parcel) = PayableDataModel(parcel)
    }

    /**
     * address and accountStr are read with !!, so a parcel where either comes back null throws
     * here. streetName is the only string here that may be null.
     */
    private constructor(parcel: Parcel) : this(
            payable = PayableDetails.CREATOR.createFromParcel(parcel),
            address = parcel.readString()!!,
            accountStr = parcel.readString()!!,
            isHeader = parcel.readInt() != 0,
            isFooter = parcel.readInt() != 0,
            isAllAccountOnRecurring = parcel.readInt() != 0,
            streetName = parcel.readString(),
            isLastAccount = parcel.readInt() != 0,
            shouldShowPayButton = parcel.readInt() != 0,
            isDivideView = parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            payable.writeToParcel(out, flags)
            writeString(address)
            writeString(accountStr)
            writeInt(if (isHeader) 1 else 0)
            writeInt(if (isFooter) 1 else 0)
            writeInt(if (isAllAccountOnRecurring) 1 else 0)
            writeString(streetName)
            writeInt(if (isLastAccount) 1 else 0)
            writeInt(if (shouldShowPayButton) 1 else 0)
            writeInt(if (isDivideView) 1 else 0)
        }

    }
}
