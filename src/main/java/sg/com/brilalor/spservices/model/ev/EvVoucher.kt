/*
 * Holds one voucher's id, name, integer amount and unit, and implements Parcelable so that
 * instances can be written to and rebuilt from an Android Parcel.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcel
import android.os.Parcelable

data class EvVoucher(
    val id: String,
    val name: String,
    val amount: Int,
    val unit: String
): Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A null string makes !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(amount)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this to rebuild single instances and typed arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EvVoucher> {
        override fun createFromParcel(parcel: Parcel): EvVoucher {
            return EvVoucher(parcel)
        }

        override fun newArray(size: Int): Array<EvVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
