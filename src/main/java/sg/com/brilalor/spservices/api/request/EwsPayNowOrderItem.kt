/*
 * Holds one order line and flattens it to an Android Parcel so it can move between components.
 */
package sg.com.brilalor.spservices.api.request

import android.os.Parcel
import android.os.Parcelable

data class EwsPayNowOrderItem(
        val productId: String,
        val productType: String,
        val quantity: Int,
        val contractID: String,
        val channel: String,
        val amount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel must read back in the same order
     * and type, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(productType)
        out.writeInt(quantity)
        out.writeString(contractID)
        out.writeString(channel)
        out.writeInt(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EwsPayNowOrderItem> = object : Parcelable.Creator<EwsPayNowOrderItem> {
            override fun createFromParcel(parcel: Parcel): EwsPayNowOrderItem {
                // Each !! throws if a string slot in the parcel holds null.
                return EwsPayNowOrderItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                        parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<EwsPayNowOrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
