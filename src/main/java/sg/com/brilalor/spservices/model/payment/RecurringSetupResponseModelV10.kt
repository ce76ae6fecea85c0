package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * A [Parcelable] response of a recurring payment setup.
 */
@Parcelize
data class RecurringSetupResponseModelV10(
        @JsonFieldName("card_external_id")
        val cardExternalId : String?,
        @JsonFieldName("account_numbers")
        val accountNumber: List<String>?,
        @JsonFieldName("redirect_html")
        val redirectHtml: String?
) : Parcelable
