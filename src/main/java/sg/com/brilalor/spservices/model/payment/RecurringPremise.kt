/*
 * Holds one account's recurring-setup details and flattens them into an Android Parcel, rebuilding
 * them through the CREATOR companion, so both sides must keep the same field order.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable

data class RecurringPremise(
    val recurringSetupId: String = "",
    val accountNumber: String = "",
    var address: String? = null,
    var utilitiesType: String? = null,
    val fullAddress: String? = null,
    val resPremiseName: Int? = 0,
    val recurringSetupEligibility: RecurringSetupEligibility? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(recurringSetupId)
        out.writeString(accountNumber)
        out.writeString(address)
        out.writeString(utilitiesType)
        out.writeString(fullAddress)
        // Nullable values are written as a presence flag followed by the value
        if (resPremiseName == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(resPremiseName)
        }
        // The eligibility travels as its enum constant name, which createFromParcel turns back
        // with valueOf; a name the enum does not know makes valueOf throw.
        if (recurringSetupEligibility == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(recurringSetupEligibility.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecurringPremise> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, and each nullable value
         * reads its 0/1 flag first, so a flag of 1 then 7 gives resPremiseName = 7. The two ids
         * come from non-null properties, hence the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel) = RecurringPremise(
            recurringSetupId = parcel.readString()!!,
            accountNumber = parcel.readString()!!,
            address = parcel.readString(),
            utilitiesType = parcel.readString(),
            fullAddress = parcel.readString(),
            resPremiseName = if (parcel.readInt() == 0) null else parcel.readInt(),
            recurringSetupEligibility = if (parcel.readInt() == 0) null else RecurringSetupEligibility.valueOf(
                parcel.readString()!!
            )
        )

        override fun newArray(size: Int): Array<RecurringPremise?> = arrayOfNulls(size)
    }
}
