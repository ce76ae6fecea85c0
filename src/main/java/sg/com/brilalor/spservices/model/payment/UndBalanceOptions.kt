/*
 * Gson-mapped balance, limits and redemption options for UND payments, with a validity check and a
 * conversion into UniBalanceOptions.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity

data class UndBalanceOptions(
        @SerializedName("balance") val balance: Int?,
        @SerializedName("min") val min: Int?,
        @SerializedName("max") val max: Int?,
        @SerializedName("redemption_options") val options: List<RedemptionOption>?
) : Validity {

    /**
     * Requires only balance and options to be present; min and max may stay null.
     */
    override fun isValid(): Boolean {
        return balance != null && options != null
    }

    data class RedemptionOption(
            @SerializedName("uni_dollar") val und: Int?,
            @SerializedName("cents") val cents: Int?
    )

    /**
     * Null options stay null; each option is copied field by field.
     */
    fun toUniBalanceOptions() = UniBalanceOptions(balance, min, max, options?.map {
        UniBalanceOptions.RedemptionOption(it.und, it.cents)
    })
}
