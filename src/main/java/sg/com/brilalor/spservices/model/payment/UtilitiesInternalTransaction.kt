package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class UtilitiesInternalTransaction(
        @b_2("payment_transaction_id")
        val paymentTransactionId: String?,

        @b_2("order_id")
        val orderId: String?,

        @b_2("transaction_id")
        val transactionId: String?,

        @b_2("amount")
        val amount: Int,

        @b_2("currency")
        val currency: String,

        @JvmField
        @b_2("account_number")
        val accountNumber: String?,

        @b_2("target_system")
        val targetSystem: String?,

        @b_2("bp_number")
        val bpNumber: String?,

        @b_2("created_at")
        val createdAt: Date?,

        @b_2("updated_at")
        val updatedAt: Date?,

        @b_2("method")
        val method: String?,

        @b_2("txn_time")
        val txnTime: String?

): Parcelable {
    /**
     * Write order must match the read order in Creator.createFromParcel exactly; reordering or
     * adding a field on one side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentTransactionId)
        parcel.writeString(orderId)
        parcel.writeString(transactionId)
        parcel.writeInt(amount)
        parcel.writeString(currency)
        parcel.writeString(accountNumber)
        parcel.writeString(targetSystem)
        parcel.writeString(bpNumber)
        // Dates go through writeSerializable, which accepts null; the reader casts them back to
        // Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(method)
        parcel.writeString(txnTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UtilitiesInternalTransaction> {
        override fun createFromParcel(parcel: Parcel): UtilitiesInternalTransaction {
            // currency is non-null in the constructor, so the writer never stores null and the !!
            // assertion holds for parcels written here.
            return UtilitiesInternalTransaction(
                    paymentTransactionId = parcel.readString(),
                    orderId = parcel.readString(),
                    transactionId = parcel.readString(),
                    amount = parcel.readInt(),
                    currency = parcel.readString()!!,
                    accountNumber = parcel.readString(),
                    targetSystem = parcel.readString(),
                    bpNumber = parcel.readString(),
                    createdAt = parcel.readSerializable() as Date?,
                    updatedAt = parcel.readSerializable() as Date?,
                    method = parcel.readString(),
                    txnTime = parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<UtilitiesInternalTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UtilitiesInternalTransaction> = Creator()
    }

}
