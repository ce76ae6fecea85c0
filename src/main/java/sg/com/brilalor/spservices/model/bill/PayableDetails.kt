/*
 * Describes a payable amount with its type, its currency and an optional PayableUtilities, read
 * from JSON by Gson and parcelled by hand. The nullable amount and utilities each travel behind an
 * int flag. The private constructor checks that flag before reading further, in the order
 * writeToParcel wrote the values.
 */
package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcels.ParcelWriter

data class PayableDetails(

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("amount")
    val amount: Int?,

    @field:SerializedName("currency")
    val currency: String?,

    @field:SerializedName("utilities")
    val utilities: PayableUtilities?

) : Parcelable {

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PayableDetails> {
        override fun newArray(size: Int) = arrayOfNulls<PayableDetails>(size)
        override fun createFromParcel(parcel: Parcel) = PayableDetails(parcel)
    }

    /**
     * A zero flag for utilities means null, and nothing else follows it. Any nonzero flag hands
     * the rest of the parcel to PayableUtilities.CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        amount = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        currency = parcel.readString(),
        utilities = parcel.readInt()
            .let { if (it != 0) PayableUtilities.CREATOR.createFromParcel(parcel) else null }
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.run { amount?.let { ParcelWriter.write(this, 1, amount) } ?: writeInt(0) }
        out.writeString(currency)
        // A presence flag precedes the nested utilities
        utilities?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
