/*
 * Forwards one processed response to one of two result LiveData on the owning
 * AccountSharingRepository, chosen by kind. Only success and error states are written, so any
 * other state, such as loading, leaves the LiveData unchanged.
 */
package app.repository

import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.api.queries.QueryResponseInviteCancel
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremise
import sg.com.brilalor.spservices.model.resource.Resource

class ResourceResultListener(
    private val owner: AccountSharingRepository,
    private val kind: Int
) : ResponseObservable.OnProcessedResourceListener {

    override fun onProcessedResource(resource: Resource<*>) {
        // Kind 0 routes to the invite-cancel result. Any other value, for example 1 or -3, routes
        // to the remove-shared-premise result.
        when( kind ) {
            0 ->
                when {
                    resource.isSuccess -> {
                        this.owner.inviteCancelResult.setValue(
                            Resource.success(resource.data as QueryResponseInviteCancel?))
                    }
                    resource.isError -> {
                        this.owner.inviteCancelResult.setValue(
                            Resource.error(resource.error!!))
                    }
                }
            else ->
                when {
                    ( resource.isSuccess ) -> {
                        this.owner.removeSharedPremiseResult.setValue(
                            Resource.success(resource.data as QueryResponseRemoveSharedPremise?))
                        // The cache clear starts only after the success value has been set.
                        // Nothing observes its result here.
                        this.owner.api.clearJarvisRenteBexCacheAsync().start()
                    }
                    ( resource.isError ) -> {
                        this.owner.removeSharedPremiseResult.setValue(
                            Resource.error(resource.error!!))
                    }
                }
        }
    }

}
