/*
 * Parcelable holder for a share member's display name, id and masked email, written and read as
 * three strings in one fixed order.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable

data class ShareMemberModel(val displayName: String, val iamId: String, val maskedEmail: String) : Parcelable {
    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(iamId)
        parcel.writeString(maskedEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareMemberModel> = object : Parcelable.Creator<ShareMemberModel> {
            override fun createFromParcel(parcel: Parcel): ShareMemberModel {
                // These non-null assertions rely on the writer never storing null, since all
                // fields are non-null.
                val displayName = parcel.readString()!!
                val iamId = parcel.readString()!!
                val maskedEmail = parcel.readString()!!
                return ShareMemberModel(displayName, iamId, maskedEmail)
            }

            override fun newArray(size: Int): Array<ShareMemberModel?> {
                return arrayOfNulls(size)
            }

        }
    }

}
