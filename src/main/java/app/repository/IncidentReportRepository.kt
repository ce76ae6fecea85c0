package app.repository

import androidx.lifecycle.MutableLiveData

import sg.com.brilalor.spservices.api.ExternalApi
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportResponseModel
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * repository to be used to get incident report information.
 */
class IncidentReportRepository(
    api: JarvisApi, private val externalApi: ExternalApi,
    private val coroutineContext: CoroutineContext,
) : ApiRepository<JarvisApi>(api) {
    /**
     * LiveData to be used to get incident report.
     */
    val incidentReportLiveData = MutableLiveData<Resource<IncidentReportResponseModel>>()
}
