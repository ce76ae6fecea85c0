/*
 * Forwards each processed sign-up result into the repository's LiveData.
 */
package sg.com.brilalor.spservices.repository

import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.model.oem.OemSignUpResponseModel
import sg.com.brilalor.spservices.model.resource.Resource

/** Passes the outcome of an OEM sign-up on to [repository]'s signUpResult. */
class OemSignUpObserver<T : OemSignUpResponseModel>(private val repository: OemRepository) :
    ResponseObservable.OnProcessedResourceListener<T> {
    override fun onProcessedResource(result: Resource<T>) {
        // Generics are erased at runtime, so this cast is not checked and does not fail; postValue
        // lets the listener run on any thread.
        @Suppress("UNCHECKED_CAST")
        repository.signUpResult.postValue(result as Resource<OemSignUpResponseModel>)
    }
}
