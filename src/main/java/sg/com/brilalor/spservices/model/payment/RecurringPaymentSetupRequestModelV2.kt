package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request Model for Recurring Payment Setup (V2)
 */
@Parcelize
class RecurringPaymentSetupRequestModelV2(
    @SerializedName("card_external_id")
    val cardExternalId: String,
    @SerializedName("account_numbers")
    val accountNumber: List<String>
): Parcelable
