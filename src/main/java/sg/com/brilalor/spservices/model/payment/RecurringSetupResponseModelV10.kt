package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A [Parcelable] response of a recurring payment setup.
 */
@Parcelize
data class RecurringSetupResponseModelV10(
        @SerializedName("card_external_id")
        val cardExternalId : String?,
        @SerializedName("account_numbers")
        val accountNumber: List<String>?,
        @SerializedName("redirect_html")
        val redirectHtml: String?
) : Parcelable
