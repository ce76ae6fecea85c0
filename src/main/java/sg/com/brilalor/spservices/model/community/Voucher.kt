/*
 * Carries a voucher's fields through an Android Parcel by writing eight values in a fixed order
 * and reading them back in that same order. The outlet list is stored as a presence flag, then a
 * count, then each outlet through Gift.Outlet's own writer and CREATOR. writeToParcel and
 * createFromParcel must change together, because moving one field shifts every value read after
 * it.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

/**
 * Voucher details.
 */
data class Voucher(
        val code: String? = null,
        val name: String? = null,
        val imageUrl: String? = null,
        val valiDateString: String? = null,
        val merchantAddresses: List<Gift.Outlet>? = null,
        val merchantDisclaimer: String? = null,
        val merchantTC: String? = null,
        val status: String? = null
) : Parcelable {
    /**
     * Named CREATOR so that Android's unparceling finds the creator as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            // The argument order matches writeToParcel, and the fifth slot reads the whole outlet
            // block before the last three strings.
            return Voucher(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    readOutlets(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }

        // A presence flag, then the size and each outlet in turn.
        private fun readOutlets(parcel: Parcel): ArrayList<Gift.Outlet>? {
            // A flag of 0 means the list was null when written, and any other value is taken as
            // present.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Gift.Outlet>(size)
            var i = 0
            // With a size of 2, two outlets are read, and each createFromParcel moves the parcel
            // position past its own outlet.
            while (i != size) {
                list.add(Gift.Outlet.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(valiDateString)
        // The local copy lets the compiler smart-cast the property to non-null inside the else
        // branch.
        val merchantAddresses = merchantAddresses
        if (merchantAddresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchantAddresses.size)
            for (outlet in merchantAddresses) {
                outlet.writeToParcel(parcel, flags)
            }
        }
        // These three strings come after the variable-length outlet block, and the reader depends
        // on that position.
        parcel.writeString(merchantDisclaimer)
        parcel.writeString(merchantTC)
        parcel.writeString(status)
    }
}
