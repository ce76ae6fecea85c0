/*
 * Carries one voucher's details and lets it be passed inside an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and VoucherCreator.createFromParcel reads them back in
 * exactly that order. Adding, removing or reordering a field therefore means changing both methods
 * together. Each NamedValue list is written as a count followed by its elements, and is read back
 * by sizing a list from that count and calling NamedValue.CREATOR once per element.
 */
package rewards.model

import android.os.Parcel
import android.os.Parcelable

data class TaltaniaVoucherModel(
    val voucherCode: String,
    val voucherId: String,
    val title: String,
    val merchantName: String,
    val merchantImageUrl: String,
    val expiryDate: String?,
    val status: String,
    val merchantId: String,
    val description: String,
    val outlets: List<NamedValue>,
    val redemptionSteps: List<NamedValue>,
    val termsOfUse: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, writeFlags: Int) {
        out.run {
            writeString(voucherCode)
            writeString(voucherId)
            writeString(title)
            writeString(merchantName)
            writeString(merchantImageUrl)
            // expiryDate is the only nullable field; writeString accepts null and the reader keeps
            // it without a !! check.
            writeString(expiryDate)
            writeString(status)
            writeString(merchantId)
            writeString(description)
            // Each list is written as its size followed by its items
            writeInt(outlets.size)
            for (outlet in outlets) {
                outlet.writeToParcel(this, writeFlags)
            }
            writeInt(redemptionSteps.size)
            for (step in redemptionSteps) {
                step.writeToParcel(this, writeFlags)
            }
            // termsOfUse comes after both lists, so the reader must consume both lists before
            // reading it.
            writeString(termsOfUse)
        }
    }

    /**
     * Returning 0 reports that no special objects such as file descriptors are flattened into the
     * parcel.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaltaniaVoucherModel> = VoucherCreator()
    }

    internal class VoucherCreator : Parcelable.Creator<TaltaniaVoucherModel> {
        @Suppress("JoinDeclarationAndAssignment")
        override fun createFromParcel(parcel: Parcel): TaltaniaVoucherModel {
            val voucherCode: String
            val voucherId: String
            val title: String
            val merchantName: String
            val merchantImageUrl: String
            val expiryDate: String?
            val status: String
            val merchantId: String
            val description: String
            val outlets: List<NamedValue>
            val redeemSteps: List<NamedValue>
            val termsOfUse: String

            parcel.run {
                // Each !! asserts a non-null value, so a null read in any of these positions
                // throws a NullPointerException.
                voucherCode = readString()!!
                voucherId = readString()!!
                title = readString()!!
                merchantName = readString()!!
                merchantImageUrl = readString()!!
                expiryDate = readString()
                status = readString()!!
                merchantId = readString()!!
                description = readString()!!
                val outletCount = readInt()
                // The count read here must be the one writeToParcel wrote; a count of zero gives
                // an empty list and skips the loop.
                val outletList = ArrayList<NamedValue>(outletCount)
                for (index in 0 until outletCount) {
                    outletList.add(NamedValue.CREATOR.createFromParcel(this))
                }
                outlets = outletList
                val stepCount = readInt()
                val stepList = ArrayList<NamedValue>(stepCount)
                for (index in 0 until stepCount) {
                    stepList.add(NamedValue.CREATOR.createFromParcel(this))
                }
                redeemSteps = stepList
                termsOfUse = readString()!!
            }

            return TaltaniaVoucherModel(voucherCode,voucherId,title,merchantName,merchantImageUrl,expiryDate,status,merchantId,description,outlets,redeemSteps,termsOfUse)
        }

        /**
         * Parcelable.Creator requires this to build arrays of the type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TaltaniaVoucherModel?> = arrayOfNulls(size)
    }
}
