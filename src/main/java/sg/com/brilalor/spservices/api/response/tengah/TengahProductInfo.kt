/*
 * Bundles a service product with an optional contract ID and an address (postal code, block, floor
 * and unit) so it can travel in a Parcel. writeToParcel and Creator must keep the same field
 * order.
 */
package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcel
import android.os.Parcelable

data class TengahProductInfo(val product : TengahServiceProduct, val contractID : String?, val postal : String, val block : String, val floor : String,
                             val unit : String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested product is written first, inline, so the reader must consume it with
        // TengahServiceProduct.CREATOR before reading the strings.
        product.writeToParcel(out, flags)
        out.writeString(contractID)
        out.writeString(postal)
        out.writeString(block)
        out.writeString(floor)
        out.writeString(unit)

    }

    class Creator : Parcelable.Creator<TengahProductInfo> {
        override fun createFromParcel(parcel: Parcel): TengahProductInfo {
            // Reads in the same order as writeToParcel; only contractID may be null, and the other
            // strings use !! and throw if a null was written.
            return TengahProductInfo(TengahServiceProduct.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TengahProductInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TengahProductInfo> = Creator()
    }

}
