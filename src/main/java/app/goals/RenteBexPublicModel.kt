/*
 * Holds goal texts and a list of ProgressiveTargetModel items, and flattens them into a Parcel as
 * strings and ints. The list is written as a count followed by each item. createFromParcel reads
 * the same sequence back, so any change to field order must be made in both writeToParcel and
 * createFromParcel.
 */
package app.goals

import android.os.Parcel
import android.os.Parcelable

data class RenteBexPublicModel(
        val title: String = "",
        val description: String = "",
        val progressiveTargetModel: List<ProgressiveTargetModel> = emptyList(),
        val subTitle: String = "",
        val goalDescription: String = "",
        val unitDescription: Int = 0,
        var onTrackDescription: String? = null,
        var offTrackDescription: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The count tells the reader how many items follow; an empty list writes 0 and no items.
        parcel.writeInt(progressiveTargetModel.size)
        progressiveTargetModel.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(subTitle)
        parcel.writeString(goalDescription)
        parcel.writeInt(unitDescription)
        // The two track descriptions may be null, and createFromParcel reads them back without !!.
        parcel.writeString(onTrackDescription)
        parcel.writeString(offTrackDescription)
    }

    override fun describeContents() = 0

    class RenteBexPublicModelCreator : Parcelable.Creator<RenteBexPublicModel> {
        override fun newArray(size: Int): Array<RenteBexPublicModel?> {
            return arrayOfNulls(size)
        }

        /**
         * The four non-null strings use !!, so a parcel holding null in those slots throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): RenteBexPublicModel {
            return RenteBexPublicModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt().let { size ->
                        // items are written after their count
                        val list = ArrayList<ProgressiveTargetModel>(size)
                        // Each item is read through ProgressiveTargetModel.CREATOR, which must
                        // consume exactly what its writeToParcel produced or every later field
                        // shifts.
                        repeat(size) { list.add(ProgressiveTargetModel.CREATOR.createFromParcel(source)) }
                        list
                    },
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readString())
        }
    }

    companion object {
        @JvmField
        val CREATOR = RenteBexPublicModelCreator()
    }
}
