package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Model class for response when fetching the status of Green Up report
 */
data class GreenUpReportStatusResponse
(
    @field:SerializedName("status")
    val status: GreenUpReportStatus?,

    @field:SerializedName("reason")
    val reason: String?,

    @field:SerializedName("report_url")
    val reportUrl: String?,

    @field:SerializedName("report_name")
    val reportName: String?
)
