/*
 * Describes idle-fee terms: who pays, a maximum, a rate with its step unit, a grace period and an
 * applicable time window, with every field nullable. It parcels these for passing between Android
 * components. writeToParcel encodes the nullable Boolean as a presence flag plus a value and
 * writes the seven strings directly. IdleFeeCreator reads them back in the same order, and
 * equality and hashing cover all eight fields.
 */
package app.ev.model

import android.os.Parcel
import android.os.Parcelable

data class IdleFee(
    val paidByDriver: Boolean?,
    val maxFee: String?,
    val rateValue: String?,
    val rateStepUnit: String?,
    val gracePeriodValue: String?,
    val gracePeriodUnit: String?,
    val applicablePeriodStartTime: String?,
    val applicablePeriodEndTime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable Boolean takes two ints: 0 for null, or 1 followed by 1 for true or 0 for false.
     * For example, false writes 1, 0, and null writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (this.paidByDriver == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.paidByDriver) 1 else 0)
        }
        // writeString accepts null and readString returns it, so these strings need no presence
        // flags, but their order must still match the reader's.
        parcel.writeString(this.maxFee)
        parcel.writeString(this.rateValue)
        parcel.writeString(this.rateStepUnit)
        parcel.writeString(this.gracePeriodValue)
        parcel.writeString(this.gracePeriodUnit)
        parcel.writeString(this.applicablePeriodStartTime)
        parcel.writeString(this.applicablePeriodEndTime)
    }

    class IdleFeeCreator : Parcelable.Creator<IdleFee> {
        override fun createFromParcel(parcel: Parcel): IdleFee {
            // Arguments evaluate left to right: the presence flag first, then the Boolean value
            // only if the flag is nonzero, then the seven strings in write order. No !! is used
            // because every field may be null.
            return IdleFee(if (parcel.readInt() == 0) null else (parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<IdleFee?> {
            return arrayOfNulls(i)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is IdleFee) {
            return false
        }
        if (this.paidByDriver != obj.paidByDriver) {
            return false
        }
        if (this.maxFee != obj.maxFee) {
            return false
        }
        if (this.rateValue != obj.rateValue) {
            return false
        }
        if (this.rateStepUnit != obj.rateStepUnit) {
            return false
        }
        if (this.gracePeriodValue != obj.gracePeriodValue) {
            return false
        }
        if (this.gracePeriodUnit != obj.gracePeriodUnit) {
            return false
        }
        if (this.applicablePeriodStartTime != obj.applicablePeriodStartTime) {
            return false
        }
        return this.applicablePeriodEndTime == obj.applicablePeriodEndTime
    }

    /**
     * Starts from the Boolean's hash and multiplies by 31 between fields with Int wraparound,
     * using 0 for each null field.
     */
    override fun hashCode(): Int {
        return ((((((((((((((this.paidByDriver?.hashCode() ?: 0) * 31) + (this.maxFee?.hashCode() ?: 0)) * 31) + (this.rateValue?.hashCode() ?: 0)) * 31) + (this.rateStepUnit?.hashCode() ?: 0)) * 31) + (this.gracePeriodValue?.hashCode() ?: 0)) * 31) + (this.gracePeriodUnit?.hashCode() ?: 0)) * 31) + (this.applicablePeriodStartTime?.hashCode() ?: 0)) * 31) + (this.applicablePeriodEndTime?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "IdleFee(paidByDriver=" + this.paidByDriver + ", maxFee=" + this.maxFee + ", rateValue=" + this.rateValue + ", rateStepUnit=" + this.rateStepUnit + ", gracePeriodValue=" + this.gracePeriodValue + ", gracePeriodUnit=" + this.gracePeriodUnit + ", applicablePeriodStartTime=" + this.applicablePeriodStartTime + ", applicablePeriodEndTime=" + this.applicablePeriodEndTime + ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdleFee> = IdleFeeCreator()
    }
}
