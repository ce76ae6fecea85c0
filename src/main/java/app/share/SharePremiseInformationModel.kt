/*
 * Parcelable pairing a list of premises with one member. It is flattened as a count, then each
 * premise's own fields inline, then the member's fields, and it is read back in that same order.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable

data class SharePremiseInformationModel(
        val premises: List<SharePremiseModel>,
        val shareMemberModel: ShareMemberModel
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(premises.size)
        // Items are written directly with no class tag, so reading must call the premise creator
        // the same number of times.
        premises.forEach { it.writeToParcel(parcel, flags) }
        shareMemberModel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SharePremiseInformationModel> = object : Parcelable.Creator<SharePremiseInformationModel> {
            override fun createFromParcel(parcel: Parcel): SharePremiseInformationModel {
                val length = parcel.readInt()
                val premises = ArrayList<SharePremiseModel>(length)
                repeat(length) { premises.add(SharePremiseModel.CREATOR.createFromParcel(parcel)) }
                // The member is read only after all premises, matching the write order.
                val shareMemberModel = ShareMemberModel.CREATOR.createFromParcel(parcel)
                return SharePremiseInformationModel(premises, shareMemberModel)
            }

            override fun newArray(size: Int): Array<SharePremiseInformationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
