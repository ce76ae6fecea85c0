/*
 * Gson model of a price-plan reply: premises type, consumption, and monthly and kWh prices as
 * nullable strings, plus RetailerPlan entries under "price_plans".
 */
package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName

class PricePlanResponseModel(
        @field:SerializedName("premises_type")
        val premisesType: String?,
        @field:SerializedName("consumption")
        val consumption: String?,
        @field:SerializedName("sp_monthly_price")
        val spMonthlyPrice: String?,
        @field:SerializedName("sp_kwh_price")
        val spKwhPrice: String?,
        @field:SerializedName("price_plans")
        val pricePlans: List<RetailerPlan>?
)
