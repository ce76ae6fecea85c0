/*
 * Declares the premise submission and report status calls for green up reports, each returning a
 * flow of ResourceV2 results.
 */
package greenup

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import rewards.model.GreenUpReportModel
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface GreenUpReportRepository {
    /**
     * The result carries the raw response body.
     */
    fun submitPremise(premiseRequest: PremiseRequest): Flow<ResourceV2<ResponseBody>>

    /**
     * Fetch status of green up report.
     */
    fun getGreenUpReportStatus(reportId: String): Flow<ResourceV2<GreenUpReportModel>>
}
