/*
 * Gson model of a balance with min and max limits and redemption options, checked through
 * Validity.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity

data class UniBalanceOptions(
    @field:SerializedName("balance")
    val balance: Int?,
    @field:SerializedName("min")
    val min: Int?,
    @field:SerializedName("max")
    val max: Int?,
    @field:SerializedName("redemption_options")
    val options: List<RedemptionOption>?
) : Validity {
    /**
     * Needs only balance and the options list; min and max may be missing, and an empty list still
     * passes.
     */
    override fun isValid(): Boolean = balance != null && options != null

    data class RedemptionOption(
        @field:SerializedName("und")
        val und: Int?,
        @field:SerializedName("cents")
        val cents: Int?
    )
}
