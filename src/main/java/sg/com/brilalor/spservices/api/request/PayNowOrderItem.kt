package sg.com.brilalor.spservices.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Amount defaults to 0 only for Kotlin callers. The parcel always carries an explicit value, so
 * unparcelling never uses the default.
 */
data class PayNowOrderItem(
    @JsonFieldName("account_number") val accountNumber: String,
    @JsonFieldName("system_type") val systemType: String,
    @JsonFieldName("bp_number") val bpNumber: String,
    @JsonFieldName("amount") val amount: Int = 0,
    @JsonFieldName("currency") val currency: String,
    @JsonFieldName("channel") val channel: String

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must mirror createFromParcel. Five of the six fields are Strings, so a reorder
     * misassigns values without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(systemType)
        out.writeString(bpNumber)
        out.writeInt(amount)
        out.writeString(currency)
        out.writeString(channel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayNowOrderItem> = object : Parcelable.Creator<PayNowOrderItem> {
            override fun createFromParcel(parcel: Parcel): PayNowOrderItem {
                return PayNowOrderItem(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PayNowOrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
