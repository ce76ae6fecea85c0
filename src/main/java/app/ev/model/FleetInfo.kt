/*
 * Holds a fleet name and whether it is sponsored, and parcels them as one string followed by one
 * int for the flag.
 */
package app.ev.model

import android.os.Parcel
import android.os.Parcelable

data class FleetInfo(
    var name: String = "",
    var isSponsored: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.name)
        // The flag is written as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt(if (this.isSponsored) 1 else 0)
    }

    class FleetInfoCreator : Parcelable.Creator<FleetInfo> {
        override fun createFromParcel(parcel: Parcel): FleetInfo {
            // readString()!! throws if the name slot is null; writeToParcel writes it from the
            // non-null name property.
            return FleetInfo(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<FleetInfo?> {
            return arrayOfNulls(i)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is FleetInfo) {
            return false
        }
        if (this.name != obj.name) {
            return false
        }
        return this.isSponsored == obj.isSponsored
    }

    override fun hashCode(): Int {
        // Multiplies the name hash by 31 and adds 1 or 0 for isSponsored, covering the same fields
        // equals compares.
        return (this.name.hashCode() * 31) + (if (this.isSponsored) 1 else 0)
    }

    override fun toString(): String {
        return "FleetInfo(name=" + this.name + ", isSponsored=" + this.isSponsored + ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FleetInfo> = FleetInfoCreator()
    }
}
