/*
 * Parcelable for one premise's id, address and selection flag, with the flag defaulting to
 * unselected.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable

data class SharePremiseModel(val premiseId: String, val premiseAddress: String, val isSelected: Boolean = false) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(premiseId)
        parcel.writeString(premiseAddress)
        // The flag is written as 1 or 0, and reading treats any non-zero value as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePremiseModel> = object : Parcelable.Creator<SharePremiseModel> {
            override fun createFromParcel(parcel: Parcel): SharePremiseModel {
                // Arguments are evaluated left to right, so the reads follow the write order: id,
                // address, then flag.
                return SharePremiseModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SharePremiseModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
