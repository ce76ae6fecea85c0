package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Only amount and currency are non-nullable; every other field may be null. accountNumber is also
 * exposed as a plain Java field.
 */
@Parcelize
data class UtilitiesTransaction(
    @JsonFieldName("payment_type") val paymentType: String?,
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("txn_id") val transactionId: String?,
    @JsonFieldName("txn_time") val transactionTime: String?,
    @JsonFieldName("amount") val amount: Int,
    @JsonFieldName("currency") val currency: String,
    @JsonFieldName("account_number") @JvmField val accountNumber: String?,
    @JsonFieldName("created_at") val createdAt: Date?
) : Parcelable
