/*
 * Implements GreenUpReportRepository on top of GreenUpRepository. Premise submission passes the
 * service flow straight through. Report status converts each service result into a
 * GreenUpReportModel and turns a success that has no body into an error.
 */
package greenup

import app.community.GreenUpRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import rewards.model.GreenUpReportModel
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class GreenUpReportRepositoryImpl @Inject constructor(
    private val greenUpService: GreenUpRepository
) : GreenUpReportRepository {

    override fun submitPremise(premiseRequest: PremiseRequest): Flow<ResourceV2<ResponseBody>> {
        return greenUpService.updatePremise(premiseRequest)
    }

    /**
     * Copies status as is, reportUrl as url and reportName as title. Errors from the service are
     * forwarded with their original error value.
     */
    override fun getGreenUpReportStatus(reportId: String): Flow<ResourceV2<GreenUpReportModel>> {
        return greenUpService.getGreenUpReportStatus(reportId).map { response ->
            when (response) {
                is ResourceV2.Success -> {
                    val greenUpReportModel = response.data?.let {
                        GreenUpReportModel(
                            it.status,
                            url = it.reportUrl,
                            title = it.reportName
                        )
                    }
                    // A Success with null data becomes Error with a default ResourceError, so
                    // collectors never receive a Success without a model.
                    if (greenUpReportModel != null) {
                        ResourceV2.Success(greenUpReportModel)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }
}
