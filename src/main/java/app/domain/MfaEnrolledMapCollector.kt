package app.domain

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Maps a resource of any data into whether its data is present
 */
class MfaEnrolledMapCollector<T> constructor(
    private val downstream: FlowCollector<ResourceV2<Boolean>>
) : FlowCollector<ResourceV2<T>>{
    override suspend fun emit(value: ResourceV2<T>) {
        // Error details are discarded, so every error becomes an empty ResourceError. Success with
        // null data becomes false.
        downstream.emit(when(value) {
            is ResourceV2.Success -> ResourceV2.Success(value.data != null)
            is ResourceV2.Error -> ResourceV2.Error(ResourceError())
        })
    }
}
