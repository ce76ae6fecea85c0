/*
 * Report status, link and title, each nullable and null by default, plus a displayCtaDescription
 * flag that defaults to false.
 */
package rewards.model

import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatus

data class GreenUpReportModel(
    val status: GreenUpReportStatus? = null,
    val url: String? = null,
    val title: String? = null,
    val displayCtaDescription: Boolean = false
)
