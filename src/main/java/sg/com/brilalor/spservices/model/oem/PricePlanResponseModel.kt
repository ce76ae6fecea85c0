package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle a response missing any key, including
 * price_plans.
 */
class PricePlanResponseModel(
        @field:JsonFieldName("premises_type")
        val premisesType: String?,
        @field:JsonFieldName("consumption")
        val consumption: String?,
        @field:JsonFieldName("sp_monthly_price")
        val spMonthlyPrice: String?,
        @field:JsonFieldName("sp_kwh_price")
        val spKwhPrice: String?,
        @field:JsonFieldName("price_plans")
        val pricePlans: List<RetailerPlan>?
)
