/*
 * Describes one PayNow payment line, with snake_case JSON keys for Gson and hand-written Parcel
 * support for passing it between Android components.
 */
package sg.com.brilalor.spservices.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayNowOrderItem(
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("system_type") val systemType: String,
    @SerializedName("bp_number") val bpNumber: String,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("currency") val currency: String,
    @SerializedName("channel") val channel: String

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match createFromParcel, where amount is read as the fourth value,
     * between bpNumber and currency.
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
                // Reads the values back positionally in the write order, and each !! throws if a
                // string slot is null.
                return PayNowOrderItem(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PayNowOrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
