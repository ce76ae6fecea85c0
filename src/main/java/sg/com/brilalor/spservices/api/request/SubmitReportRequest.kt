package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds a single PremiseRequest despite the plural key, and it may be null.
 */
data class SubmitReportRequest(
    @field:b_2("premises")
    val premises: PremiseRequest?
)
