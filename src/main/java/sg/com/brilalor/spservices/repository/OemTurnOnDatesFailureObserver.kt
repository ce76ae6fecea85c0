package sg.com.brilalor.spservices.repository

import okhttp3.Request
import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.model.resource.Resource

/** A failed turn-on dates request leaves an error in [repository]. */
class OemTurnOnDatesFailureObserver(private val repository: OemRepository) : ResponseObservable.OnFailureListener {
    override fun onFailure(request: Request?, throwable: Throwable?) {
        repository.turnOnDatesResult.postValue(Resource.error())
    }
}
