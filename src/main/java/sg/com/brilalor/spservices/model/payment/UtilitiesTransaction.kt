/*
 * Parcelable record of one utilities payment transaction, filled by Gson from snake_case keys,
 * with type, status, id, time, amount, currency, account and creation date.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UtilitiesTransaction(
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("txn_id") val transactionId: String?,
    @SerializedName("txn_time") val transactionTime: String?,
    @SerializedName("amount") val amount: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("account_number") @JvmField val accountNumber: String?,
    @SerializedName("created_at") val createdAt: Date?
) : Parcelable
