/*
 * Report submission body that wraps one premises object, which may be null, under "premises".
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class SubmitReportRequest(
    @field:SerializedName("premises")
    val premises: PremiseRequest?
)
