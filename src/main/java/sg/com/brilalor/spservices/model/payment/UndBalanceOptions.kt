package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.Validity

data class UndBalanceOptions(
        @JsonFieldName("balance") val balance: Int?,
        @JsonFieldName("min") val min: Int?,
        @JsonFieldName("max") val max: Int?,
        @JsonFieldName("redemption_options") val options: List<RedemptionOption>?
) : Validity {

    /**
     * Only balance and options must be present; min and max may stay null.
     */
    override fun isValid(): Boolean {
        return balance != null && options != null
    }

    data class RedemptionOption(
            @JsonFieldName("uni_dollar") val und: Int?,
            @JsonFieldName("cents") val cents: Int?
    )

    /**
     * Copies field by field; a null options list stays null, not empty.
     */
    fun toUniBalanceOptions() = UniBalanceOptions(balance, min, max, options?.map {
        UniBalanceOptions.RedemptionOption(it.und, it.cents)
    })
}
