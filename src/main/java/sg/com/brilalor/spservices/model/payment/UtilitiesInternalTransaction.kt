/*
 * Holds one payment transaction that Gson maps from JSON keys given by the serialized names, and
 * that Android can pass between components as a Parcelable. writeToParcel writes the twelve
 * properties in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * the two lists must change together. Dates travel as Serializable objects. Only amount and
 * currency are non-null.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UtilitiesInternalTransaction(
        @SerializedName("payment_transaction_id")
        val paymentTransactionId: String?,

        @SerializedName("order_id")
        val orderId: String?,

        @SerializedName("transaction_id")
        val transactionId: String?,

        @SerializedName("amount")
        val amount: Int,

        @SerializedName("currency")
        val currency: String,

        @JvmField
        @SerializedName("account_number")
        val accountNumber: String?,

        @SerializedName("target_system")
        val targetSystem: String?,

        @SerializedName("bp_number")
        val bpNumber: String?,

        @SerializedName("created_at")
        val createdAt: Date?,

        @SerializedName("updated_at")
        val updatedAt: Date?,

        @SerializedName("method")
        val method: String?,

        @SerializedName("txn_time")
        val txnTime: String?

): Parcelable {
    /**
     * Writes fields in the same order that createFromParcel reads them; swapping or adding one
     * here without matching it there shifts every later value.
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
        // Dates are written as Serializable, which allows null, and are cast back to Date? on
        // read.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(method)
        parcel.writeString(txnTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UtilitiesInternalTransaction> {
        override fun createFromParcel(parcel: Parcel): UtilitiesInternalTransaction {
            // Arguments are read in write order; currency is asserted non-null with !!, which
            // matches its non-null type on the write side.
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

        /**
         * Gives the framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<UtilitiesInternalTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UtilitiesInternalTransaction> = Creator()
    }

}
