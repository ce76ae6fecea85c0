/*
 * Declares dynamic-link handling: withCallbacks registers handlers and returns the service for
 * chaining, and fetchDynamicLink requests a link.
 */
package app.domain

import android.net.Uri
import app.model2.DynamicLinkData
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface FirebaseDynamicLinkService {
    /**
     * Attaches link and error callbacks for the given dynamic link.
     */
    fun withCallbacks(
        dynamicLink: Uri, onLink: ((link: String) -> Unit)? = null,
        onError: (dynamicLinkData: DynamicLinkData?) -> Unit
    ): FirebaseDynamicLinkService

    /**
     * Results come as a Flow of ResourceV2, so callers collect each resource state rather than one
     * value.
     */
    fun fetchDynamicLink(
        url: String,
        request: FirebaseDynamicLinkRequestModel
    ): Flow<ResourceV2<FirebaseDynamicLinkResponse>>
}
