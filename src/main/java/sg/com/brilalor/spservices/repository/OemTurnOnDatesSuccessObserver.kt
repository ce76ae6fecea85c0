package sg.com.brilalor.spservices.repository

import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.model.TurnOnDatesResponseModel
import sg.com.brilalor.spservices.model.resource.Resource

/** A premise's available turn-on dates, as the server answered them, into [repository]. */
class OemTurnOnDatesSuccessObserver<T : TurnOnDatesResponseModel>(private val repository: OemRepository) :
    ResponseObservable.OnSuccessResponseListener<T> {
    override fun onSuccess(response: T) {
        repository.turnOnDatesResult.postValue(Resource.success(response))
    }
}
