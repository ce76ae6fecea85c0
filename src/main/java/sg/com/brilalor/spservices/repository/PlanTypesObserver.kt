package sg.com.brilalor.spservices.repository

import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.model.oem.OemPlanTypesInfoResponse
import sg.com.brilalor.spservices.model.resource.Resource

/** Keeps the plan types' explanations that the price-plan service answered in [repository]. */
class PlanTypesObserver(private val repository: OemRepository) :
    ResponseObservable.OnProcessedResourceListener<OemPlanTypesInfoResponse> {
    override fun onProcessedResource(result: Resource<OemPlanTypesInfoResponse>) {
        repository.mPlanTypesInfo.postValue(result)
    }
}
