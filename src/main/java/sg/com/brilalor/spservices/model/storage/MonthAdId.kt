package sg.com.brilalor.spservices.model.storage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * @property date date of the entry.
 * @property adList a nested list of advertisement id.
 * @property doNotShow indicate if the user chose not to show it again.
 */

// Manually implemented parcelable.
data class MonthAdId(

    @SerializedName("date")
    var date: Long?,

    @SerializedName("ad_id_list")
    var adList: MutableList<List<Long>>?,

    @SerializedName("doNotShow")
    var doNotShow: Boolean?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as an Int presence flag (0 for null, 1 for present) followed by its
     * value. createFromParcel reads fields back in this same order, so reordering either side
     * corrupts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.date==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.date!!)
        }

        if (this.adList==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For a nested list, the outer size comes first, then each inner size and its longs.
            // For example, [[5,6],[7]] writes 1,2,2,5,6,1,7.
            out.writeInt(this.adList!!.size)
            for ((i1, v) in this.adList!!.withIndex()) {
                out.writeInt(this.adList!![i1].size)
                for ((i2, w) in this.adList!![i1].withIndex()) {
                    out.writeLong(w)
                }
            }
        }

        if (this.doNotShow==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an Int. Any non-zero value reads back as true.
            out.writeInt(if (this.doNotShow!!) 1 else 0)
        }
    }

    /**
     * Parcelables are meant to be deserialized using a CREATOR.
     */
    class Creator : Parcelable.Creator<MonthAdId> {
        /**
         * Creates a new instance of MonthAdId, restoring its state from Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MonthAdId {
            // The arguments are evaluated in order, matching the write order: date, adList, then
            // doNotShow.
            return MonthAdId(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { outerSize ->
                    ArrayList<List<Long>>(outerSize).apply {
                        repeat(outerSize) { i1 ->
                            this.add(
                                parcel.readInt().let { innerSize ->
                                    ArrayList<Long>(innerSize).apply {
                                        repeat(innerSize) { i2 ->
                                            this.add(parcel.readLong())
                                        }
                                    }
                                }
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Creates a new array of the Parcelable class
         */
        override fun newArray(size: Int): Array<out MonthAdId?> {
            // Slots start as null. The framework fills them in later.
            return Array(size) {
                null
            }
        }
    }

    companion object {
        /**
         * Used by classes that implement the Parcelable and which define a static field named
         * CREATOR. This should be an Parcelable.Creator object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonthAdId> = Creator()
    }
}
