/*
 * Describes a charging reward by unit, optional numeric value and step, and a description. It
 * parcels these with a 0/1 presence flag ahead of each nullable Int.
 */
package app.ev.model

import android.os.Parcel
import android.os.Parcelable

data class ChargingReward(
    val unit: String = "",
    val value: Int? = 0,
    val step: Int? = 0,
    val description: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: value 5 and step null write unit, 1, 5, 0, description, and the reader sees flag 0
     * and reads no step number.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.unit)
        if (this.value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.value)
        }
        if (this.step == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.step)
        }
        parcel.writeString(this.description)
    }

    class ChargingRewardCreator : Parcelable.Creator<ChargingReward> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each flag is read immediately
         * before its optional number, matching the write order; moving an argument would misalign
         * the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ChargingReward {
            val unit = parcel.readString()!!
            return ChargingReward(unit, if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ChargingReward?> {
            return arrayOfNulls(i)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChargingReward) {
            return false
        }
        if (this.unit != obj.unit) {
            return false
        }
        if (this.value != obj.value) {
            return false
        }
        if (this.step != obj.step) {
            return false
        }
        return this.description == obj.description
    }

    override fun hashCode(): Int {
        // Uses 0 for a null value or step, so null and an actual 0 produce the same hash
        // contribution while equals still tells them apart.
        return (((((this.unit.hashCode() * 31) + (this.value?.hashCode() ?: 0)) * 31) + (this.step?.hashCode() ?: 0)) * 31) + this.description.hashCode()
    }

    override fun toString(): String {
        return "ChargingReward(unit=" + this.unit + ", value=" + this.value + ", step=" + this.step + ", description=" + this.description + ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargingReward> = ChargingRewardCreator()
    }
}
