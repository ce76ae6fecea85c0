package app.callback

import app.repository.IncidentReportRepository
import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportResponseModel
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * Hands the answer to a submitted incident report (its case number, or the error) to the
 * repository's live data, which IncidentReportViewModel follows.
 */
class SubmitIncidentReportCallback(
    private val repository: IncidentReportRepository,
) : ResponseObservable.OnProcessedResourceListener<IncidentReportResponseModel> {

    override fun onProcessedResource(result: Resource<IncidentReportResponseModel>) {
        repository.incidentReportLiveData.value = result
    }
}
