/*
 * Input for saving a premises' retailer and price plan, usable wherever QueryData is expected; its
 * keys stay camelCase.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Rate and expiry date are nullable strings, so callers may leave them unset.
 */
data class SavePremisesConfigInput(
    @SerializedName("premisesID") val premisesID: String,
    @SerializedName("retailerName") val retailerName: String,
    @SerializedName("pricePlanType") val pricePlanType: String,
    @SerializedName("pricePlanRate") val pricePlanRate: String?,
    @SerializedName("contractExpiryDate") val contractExpiryDate: String?
) : QueryData
