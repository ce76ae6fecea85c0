/*
 * Holds one payment order as decoded from JSON by Gson, using the snake_case keys in the
 * annotations, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order. Strings go through the
 * Parcel's own null handling. Numbers, booleans, both lists and methodOptions each get an int
 * presence flag first, where 0 means null.
 */
package sg.com.brilalor.spservices.model.payment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.bill.UserInfo

/**
 * Every field is nullable. Only the two lists and methodOptions have defaults, so Kotlin callers
 * may leave out just those three.
 */
data class OrderDetails(
    @SerializedName("type")
    val type: String?,
    @SerializedName("sub_type")
    val subtype: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("3ds_enabled")
    val threedsEnabled: Boolean?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("utilities_internal_transactions")
    val utilitiesInternalTransactions: List<UtilitiesInternalTransaction>? = null,
    @SerializedName("transactions")
    val transactions: List<UtilitiesTransaction>? = null,
    @SerializedName("paid_by")
    val paidBy: UserInfo?,
    @SerializedName("paid_for")
    val paidFor: UserInfo?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("method_options")
    val methodOptions: MethodOptions? = null,
    @SerializedName("txn_time")
    val txnTime: String?
) : Parcelable {

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that the Android
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the Parcel is read
         * field by field in the same sequence writeToParcel used.
         */
        override fun createFromParcel(source: Parcel): OrderDetails =
            OrderDetails(
                type = source.readString(),
                subtype = source.readString(),
                channel = source.readString(),
                // Nullable values are preceded by a presence flag
                amount = if (source.readInt() == 0) null else source.readInt(),
                currency = source.readString(),
                threedsEnabled = if (source.readInt() == 0) null else source.readInt() != 0,
                orderId = source.readString(),
                transactionId = source.readString(),
                status = source.readString(),
                createdAt = source.readString(),
                updatedAt = source.readString(),
                utilitiesInternalTransactions = if (source.readInt() == 0) {
                    null
                } else {
                    // The size is read only after a flag of 1. An empty list is written as 1, 0
                    // and comes back as an empty list, not null.
                    val size = source.readInt()
                    val list = ArrayList<UtilitiesInternalTransaction>(size)
                    repeat(size) {
                        // Elements carry no type tag in the Parcel, so the element creator has to
                        // be called directly.
                        list.add(UtilitiesInternalTransaction.CREATOR.createFromParcel(source))
                    }
                    list
                },
                transactions = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<UtilitiesTransaction>(size)
                    repeat(size) {
                        // parcelableCreator finds the element class's CREATOR by reflection. It
                        // reads the same untagged data as the direct CREATOR call above.
                        list.add(parcelableCreator<UtilitiesTransaction>().createFromParcel(source))
                    }
                    list
                },
                paidBy = source.readParcelable<UserInfo?>(OrderDetails::class.java.classLoader),
                paidFor = source.readParcelable<UserInfo?>(OrderDetails::class.java.classLoader),
                method = source.readString(),
                methodOptions = if (source.readInt() == 0) {
                    null
                } else {
                    // Only called after a flag of 1, which matches the inline write in
                    // writeToParcel.
                    parcelableCreator<MethodOptions>().createFromParcel(source)
                },
                txnTime = source.readString()
            )

        /**
         * Returns an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because nothing here holds file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here needs the same change in createFromParcel, or every later
     * read will shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(subtype)
            writeString(channel)
            // For example, an amount of 500 is written as 1, 500, and null is written as a single
            // 0.
            if (amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(amount)
            }
            writeString(currency)
            if (threedsEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The boolean is stored as an int. The reader treats any nonzero value as true.
                writeInt(if (threedsEnabled) {
                    1
                } else {
                    0
                })
            }
            writeString(orderId)
            writeString(transactionId)
            writeString(status)
            writeString(createdAt)
            writeString(updatedAt)
            if (utilitiesInternalTransactions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(utilitiesInternalTransactions.size)
                for (transaction in utilitiesInternalTransactions) {
                    // Each element writes its fields inline with no class name, and the reader
                    // relies on that.
                    transaction.writeToParcel(dest, flags)
                }
            }
            if (transactions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transactions.size)
                for (transaction in transactions) {
                    transaction.writeToParcel(dest, flags)
                }
            }
            // writeParcelable stores the class name and handles null itself, so no presence flag
            // is needed. The reader passes a class loader so it can resolve UserInfo.
            writeParcelable(paidBy, flags)
            writeParcelable(paidFor, flags)
            writeString(method)
            if (methodOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                methodOptions.writeToParcel(dest, flags)
            }
            // txnTime is written last and must also be read last.
            writeString(txnTime)
        }
    }
}
