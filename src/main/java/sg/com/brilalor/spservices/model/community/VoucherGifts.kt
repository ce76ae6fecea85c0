/*
 * Parcels a gift voucher together with its campaign and merchant details, and reports it valid
 * when it has a campaign id or a campaign name. writeToParcel emits thirteen strings in a fixed
 * order and then the outlet block (presence flag, count, each outlet). createFromParcel reads them
 * back in exactly that order, so the two methods must be edited together. The campaign id and name
 * are declared non-null, unlike every other field.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

import sg.com.brilalor.spservices.model.Validity

/**
 * A gift voucher with its campaign and merchant details.
 */
data class VoucherGifts(
        val code: String?=null,
        val title: String? =null,
        val assetId: String? =null,
        val status: String? =null,
        val origin: String? =null,
        val expireAt: String? =null,
        val giftCampaignId: String,
        val giftCampaignName: String,
        val giftCampaignDesc: String? =null,
        val giftCampaignRemarks: String? =null,
        val giftCampaignAssetId: String? =null,
        val merchantName: String? =null,
        val merchantDesc: String? =null,
        val merchantOutlets: List<Gift.Outlet>? = emptyList()
): Parcelable , Validity {

    /**
     * Valid when either campaign string is non-empty: an id of "" with the name "Promo" gives
     * true, and two empty strings give false.
     */
    override fun isValid(): Boolean
        = giftCampaignId.isNotEmpty() || giftCampaignName.isNotEmpty()

    /**
     * Named CREATOR so that Android's unparceling can find it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<VoucherGifts> {
        override fun createFromParcel(parcel: Parcel): VoucherGifts {
            // The seventh and eighth strings fill the non-null campaign id and name, and the
            // outlet block is read last, as it was written.
            return VoucherGifts(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    readOutlets(parcel)
            )
        }

        override fun newArray(size: Int): Array<VoucherGifts?> {
            return arrayOfNulls(size)
        }

        // A presence flag, then the size and each outlet in turn.
        private fun readOutlets(parcel: Parcel): ArrayList<Gift.Outlet>? {
            // A null list round-trips as null. An empty list is written as flag 1 and size 0, so
            // it comes back empty.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Gift.Outlet>(size)
            var i = 0
            // Reads exactly size outlets, so a size of 3 consumes three outlet records from the
            // parcel.
            while (i != size) {
                list.add(Gift.Outlet.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written in declaration order, and createFromParcel reads it back in that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(assetId)
        parcel.writeString(status)
        parcel.writeString(origin)
        parcel.writeString(expireAt)
        parcel.writeString(giftCampaignId)
        parcel.writeString(giftCampaignName)
        parcel.writeString(giftCampaignDesc)
        parcel.writeString(giftCampaignRemarks)
        parcel.writeString(giftCampaignAssetId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantDesc)
        // The local copy lets the compiler smart-cast the property to non-null for the size and
        // the loop.
        val merchantOutlets = merchantOutlets
        if (merchantOutlets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the outlets so the reader knows how many outlet records
            // follow.
            parcel.writeInt(merchantOutlets.size)
            for (outlet in merchantOutlets) {
                outlet.writeToParcel(parcel, flags)
            }
        }
    }

}
