package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.Validity

data class UniBalanceOptions(
    @field:JsonFieldName("balance")
    val balance: Int?,
    @field:JsonFieldName("min")
    val min: Int?,
    @field:JsonFieldName("max")
    val max: Int?,
    @field:JsonFieldName("redemption_options")
    val options: List<RedemptionOption>?
) : Validity {
    /**
     * min and max are not checked, so a valid instance may still have them null, and options may
     * be empty.
     */
    override fun isValid(): Boolean = balance != null && options != null

    data class RedemptionOption(
        @field:JsonFieldName("und")
        val und: Int?,
        @field:JsonFieldName("cents")
        val cents: Int?
    )
}
