/*
 * Resolves incoming dynamic links and fetches short dynamic links, choosing a path by which mobile
 * services the device reports. With GMS, link resolution goes through the Firebase Dynamic Links
 * client and its listeners; with HMS, it calls the reopen-attribute API in a coroutine scope owned
 * by this instance and passes the results through ResolvedLinkFlow. Short-link fetching reaches
 * the API only on the GMS path; otherwise it returns an ErrorFlow carrying an error. Failure
 * messages on both paths come from string resources.
 */
package app.domain

import app.analytics.StringResolver
import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.flow.ErrorFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import payments.isGmsAvailable
import payments.isHmsAvailable
import app.model2.DynamicLinkData
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.FirebaseApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.dynamiclink.DynamicLinkReopenAttributeRequest
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class FirebaseDynamicLinkManagerV2Impl(
    private val context: Context,
    private val dispatchers: CoroutineContext,
    private val resources: StringResolver,
    private val api: FirebaseApi
) : FirebaseDynamicLinkService {

    /**
     * The scope runs on the main dispatcher with a SupervisorJob, so one failed HMS lookup does
     * not cancel others launched here. Nothing in this class cancels the scope.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.main)

    /**
     * Returns this instance at once, and the callbacks fire later and asynchronously. When the GMS
     * lookup finds no pending link, onSuccess receives a DynamicLinkData wrapping a null link.
     * Because onFailure is nullable, passing null means failures are dropped.
     */
    override fun withCallbacks(
        uri: Uri,
        onFailure: ((String) -> Unit)?,
        onSuccess: (DynamicLinkData?) -> Unit
    ): FirebaseDynamicLinkService = apply {
        // GMS is checked first, so a device that has both services always takes the Firebase
        // client path.
        when {
            isGmsAvailable(context) -> FirebaseDynamicLinks.getInstance()
                .getDynamicLink(uri)
                .addOnSuccessListener { dynamicLinkData: PendingDynamicLinkData? ->
                    onSuccess(DynamicLinkData(dynamicLinkData?.link))
                }
                .addOnFailureListener {
                    // Uses the exception's own message and falls back to the generic failure
                    // string only when that message is null.
                    onFailure?.invoke(it.message ?: context.getString(R.string.failed_to_fetch_dynamic_link))
                }
            isHmsAvailable(context) -> {
                val request = DynamicLinkReopenAttributeRequest(
                    "sg.com.brilalor.spsccm",
                    "8.6.0",
                    uri.toString()
                )
                // The flow is built here, but flowOn moves its upstream, including
                // ResolvedLinkFlow's mapping, onto the IO dispatcher. Collection and both
                // callbacks stay on main.
                scope.launch(dispatchers.main) {
                    ResolvedLinkFlow(api.reopenAttribute(resources.getString(R.string.get_dynamic_url_api_key), request))
                        .flowOn(dispatchers.io)
                        .collect { resource ->
                            when (resource) {
                                is ResourceV2.Success -> onSuccess(
                                    DynamicLinkData(Uri.parse(resource.data?.deepLink))
                                )
                                is ResourceV2.Error -> onFailure?.invoke(
                                    resources.getString(R.string.failed_to_fetch_dynamic_link)
                                )
                                else -> Unit
                            }
                        }
                }
            }
            else -> onFailure?.invoke(resources.getString(R.string.get_dynamic_url_gms_hms_unavailable))
        }
    }

    /**
     * Only the GMS branch calls the API. HMS devices and devices with neither service get an error
     * flow, and the two cases carry different string-resource messages.
     */
    override fun fetchDynamicLink(
        apiKey: String,
        requestModel: FirebaseDynamicLinkRequestModel
    ): Flow<ResourceV2<FirebaseDynamicLinkResponse>> {
        return when {
            // A success without a short link is reported as an error
            isGmsAvailable(context) -> api.fetchShortDynamicUrl(apiKey, requestModel)
                .map { resourceV2: ResourceV2<FirebaseDynamicLinkResponse> ->
                    when (resourceV2) {
                        is ResourceV2.Success -> {
                            // The replacement error uses ResourceError's defaults rather than a
                            // string-resource message, unlike the errors built in the other
                            // branches.
                            if (resourceV2.data?.shortLink.isNullOrEmpty())
                                ResourceV2.Error(ResourceError())
                            else
                                ResourceV2.Success(resourceV2.data)
                        }
                        is ResourceV2.Error -> ResourceV2.Error(resourceV2.error)
                    }
                }
            // The cast gives the Error the response type the method declares.
            isHmsAvailable(context) -> ErrorFlow(
                ResourceV2.Error(
                    ResourceError(
                        ResourceError.ErrorType.GENERIC,
                        resources.getString(R.string.failed_to_fetch_dynamic_link),
                        null
                    )
                ) as ResourceV2<FirebaseDynamicLinkResponse>
            )
            else -> ErrorFlow(
                ResourceV2.Error(
                    ResourceError(
                        ResourceError.ErrorType.GENERIC,
                        resources.getString(R.string.get_dynamic_url_gms_hms_unavailable),
                        null
                    )
                ) as ResourceV2<FirebaseDynamicLinkResponse>
            )
        }
    }

}
