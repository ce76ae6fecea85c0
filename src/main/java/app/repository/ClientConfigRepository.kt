/*
 * Supplies the client configuration as a JSON resource. It calls the profile api's client config
 * endpoint on the io context and returns that ResourceV2 result unchanged.
 */
package app.repository

import com.google.gson.JsonObject

import kotlinx.coroutines.withContext

import app.analytics.JsonResourceSource

import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository to use to get and update client configuration.
 */
class ClientConfigRepository(
    api: ProfileApi,
    private val coroutineContext: CoroutineContext,
) : ApiRepository<ProfileApi>(api), JsonResourceSource {

    /**
     * A typed reference to the same api instance that is handed to ApiRepository; fetchResource
     * reads from it.
     */
    private val profileApi: ProfileApi = api

    /**
     * Fetch Client Config from server.
     */
    override suspend fun fetchResource(): ResourceV2<JsonObject> = withContext(coroutineContext.io) {
        // This runs inside withContext, so the caller suspends until the call finishes, and any
        // exception it throws propagates to the caller.
        profileApi.getClientConfig()
    }

}
