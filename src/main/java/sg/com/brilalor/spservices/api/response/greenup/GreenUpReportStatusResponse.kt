package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model class for response when fetching the status of Green Up report
 */
data class GreenUpReportStatusResponse
(
    @field:b_2("status")
    val status: GreenUpReportStatus?,

    @field:b_2("reason")
    val reason: String?,

    @field:b_2("report_url")
    val reportUrl: String?,

    @field:b_2("report_name")
    val reportName: String?
)
