/*
 * Holds a named standard warranty period and maps the prefixed JSON date keys to shorter startDate
 * and endDate names.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName

data class StandardWarranty(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("standardWarrantyStartDate") val startDate: String,
    @SerializedName("standardWarrantyEndDate") val endDate: String
)
