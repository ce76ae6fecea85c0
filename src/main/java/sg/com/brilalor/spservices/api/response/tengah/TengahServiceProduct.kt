/*
 * Holds one service product decoded by Gson from the JSON keys named in @SerializedName, and makes
 * it Parcelable. writeToParcel writes its seventeen fields in declaration order, and Creator
 * rebuilds them in that same order. Money amounts are kept as strings, while gst is a Long.
 */
package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TengahServiceProduct(

    @SerializedName("id")
    val id: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("numFCUIsFor")
    val numFCUIsFor: Int,

    @SerializedName("purchaseLimit")
    val purchaseLimit: Int,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("daysValidToBuy")
    val daysValidToBuy: Int,

    @SerializedName("amountGST")
    val amountGST: String,

    @SerializedName("amountPayable")
    val amountPayable: String,

    @SerializedName("gst")
    val gst: Long,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("createdBy")
    val createdBy: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("updatedBy")
    val updatedBy: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TengahServiceProduct> = Creator()
    }

    class Creator : Parcelable.Creator<TengahServiceProduct> {
        override fun createFromParcel(parcel: Parcel): TengahServiceProduct {
            // Arguments follow the constructor and writeToParcel order: four strings, two ints,
            // three strings, an int, two strings, a long, then four strings. Any change on one
            // side must be mirrored on the other. Each !! throws if a null string was stored.
            return TengahServiceProduct(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
                parcel.readString()!!,
               parcel.readInt(),
               parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
               parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
               parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!


            )
        }

        override fun newArray(size: Int): Array<TengahServiceProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(numFCUIsFor)
        out.writeInt(purchaseLimit)
        out.writeString(amount)
        out.writeString(type)
        out.writeString(status)
        out.writeInt(daysValidToBuy)
        out.writeString(amountGST)
        out.writeString(amountPayable)
        out.writeLong(gst)
        out.writeString(createdAt)
        out.writeString(createdBy)
        out.writeString(updatedAt)
        out.writeString(updatedBy)
    }
}
