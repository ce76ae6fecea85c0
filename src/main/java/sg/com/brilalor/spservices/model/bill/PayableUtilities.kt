/*
 * Carries an account number, a premise id and an optional recurring flag for one utilities entry.
 * Gson maps it from JSON, and it is written to a Parcel by hand, with the private constructor
 * reading the fields back in the same order writeToParcel writes them.
 */
package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayableUtilities(

    @field:SerializedName("account_number")
    val accountNumber: String?,

    @field:SerializedName("premise_id")
    val premiseId: String?,

    @field:SerializedName("recurring_enabled")
    val recurringEnabled: Boolean?

) : Parcelable {

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PayableUtilities> {
        override fun newArray(size: Int) = arrayOfNulls<PayableUtilities>(size)
        override fun createFromParcel(parcel: Parcel) = PayableUtilities(parcel)
    }

    private constructor(parcel: Parcel) : this(
        accountNumber = parcel.readString(),
        premiseId = parcel.readString(),
        recurringEnabled = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(premiseId)
        // A null flag is written as a single 0; otherwise a 1 flag precedes the value
        out.writeInt(recurringEnabled?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }
}
