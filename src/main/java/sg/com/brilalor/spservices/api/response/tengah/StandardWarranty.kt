package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * startDate and endDate carry the longer annotated keys; both remain unparsed strings.
 */
data class StandardWarranty(
    @b_2("fullName") val fullName: String,
    @b_2("standardWarrantyStartDate") val startDate: String,
    @b_2("standardWarrantyEndDate") val endDate: String
)
