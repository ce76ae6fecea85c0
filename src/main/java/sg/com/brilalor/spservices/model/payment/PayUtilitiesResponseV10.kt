/*
 * Holds a utilities payment response that Gson builds from snake_case JSON keys. It implements
 * Parcelable by hand so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must walk the fields in exactly the same order, because a Parcel holds
 * only a flat sequence of values with no names. Nested MethodOptions and
 * UtilitiesInternalTransaction objects are written inline by their own writeToParcel and read back
 * through their creators.
 */
package sg.com.brilalor.spservices.model.payment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayUtilitiesResponseV10(
	@SerializedName("type") val type: String?,
	@SerializedName("sub_channel") val subChannel: String?,
	@SerializedName("channel") val channel: String?,
	@SerializedName("amount") val amount: Int?,
	@SerializedName("currency") val currency: String?,
	@SerializedName("3ds_enabled") val threedsEnabled: Boolean?,
	@SerializedName("order_id") val orderId: String?,
	@SerializedName("transaction_id") val transactionId: String?,
	@SerializedName("status") val status: String,
	@SerializedName("created_at") val createdAt: String?,
	@SerializedName("updated_at") val updatedAt: String?,
	@SerializedName("method") val method: String?,
	@SerializedName("method_options") val methodOptions: MethodOptions?,
	@SerializedName("utilities_internal_transactions") val utilitiesInternalTransactions: List<UtilitiesInternalTransaction>? = null,
	@SerializedName("redirect_html") val redirectHtml: String?
) : Parcelable {

	// Nullable values are preceded by a presence flag (0 = null, 1 = present)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(subChannel)
		parcel.writeString(channel)
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(amount)
		}
		parcel.writeString(currency)
		if (threedsEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Inside the present branch, the Boolean is stored as an int, 1 for true and 0 for
			// false.
			parcel.writeInt(if (threedsEnabled) 1 else 0)
		}
		parcel.writeString(orderId)
		parcel.writeString(transactionId)
		parcel.writeString(status)
		parcel.writeString(createdAt)
		parcel.writeString(updatedAt)
		parcel.writeString(method)
		if (methodOptions == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested object is written inline rather than through writeParcelable, so the
			// reader must call MethodOptions' creator directly at the same position.
			methodOptions.writeToParcel(parcel, flags)
		}
		if (utilitiesInternalTransactions == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size is written before the elements so that createFromParcel knows how many
			// transactions to read back.
			parcel.writeInt(utilitiesInternalTransactions.size)
			for (transaction in utilitiesInternalTransactions) {
				transaction.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(redirectHtml)
	}

	/**
	 * Returns 0 because no special objects are flagged in this parcel's contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PayUtilitiesResponseV10> {
		/**
		 * Reads fields in the same order writeToParcel wrote them, consuming each presence flag
		 * before its value.
		 */
		override fun createFromParcel(parcel: Parcel): PayUtilitiesResponseV10 {
			val type = parcel.readString()
			val subChannel = parcel.readString()
			val channel = parcel.readString()
			// The flag is read first, and the value is read only when the flag is not 0. For
			// example, an amount of 500 is stored as 1, 500 and read back as 500, while a null
			// amount is stored as a single 0.
			val amount = if (parcel.readInt() == 0) null else parcel.readInt()
			val currency = parcel.readString()
			// The first int is the presence flag and the second encodes the Boolean, so 1, 0 reads
			// back as false.
			val threedsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val orderId = parcel.readString()
			val transactionId = parcel.readString()
			val status = parcel.readString()
			val createdAt = parcel.readString()
			val updatedAt = parcel.readString()
			val method = parcel.readString()
			// parcelableCreator from kotlinx.parcelize resolves MethodOptions' Parcelable.Creator,
			// which rebuilds the object written inline.
			val methodOptions = if (parcel.readInt() == 0) null else parcelableCreator<MethodOptions>().createFromParcel(parcel)
			val utilitiesInternalTransactions: ArrayList<UtilitiesInternalTransaction>?
			if (parcel.readInt() == 0) {
				utilitiesInternalTransactions = null
			} else {
				// Pre-sizing the ArrayList to the written count avoids regrowing it while the loop
				// reads exactly that many transactions.
				val size = parcel.readInt()
				utilitiesInternalTransactions = ArrayList(size)
				for (index in 0 until size) {
					utilitiesInternalTransactions.add(UtilitiesInternalTransaction.CREATOR.createFromParcel(parcel))
				}
			}
			val redirectHtml = parcel.readString()
			return PayUtilitiesResponseV10(
				type,
				subChannel,
				channel,
				amount,
				currency,
				threedsEnabled,
				orderId,
				transactionId,
				status!!,
				createdAt,
				updatedAt,
				method,
				methodOptions,
				utilitiesInternalTransactions,
				redirectHtml
			)
		}

		/**
		 * Android uses newArray to allocate typed arrays of this class, which are filled later.
		 */
		override fun newArray(size: Int): Array<PayUtilitiesResponseV10?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PayUtilitiesResponseV10> = Creator()
	}


}
