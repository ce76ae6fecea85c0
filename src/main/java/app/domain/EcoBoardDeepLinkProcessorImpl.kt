/*
 * Resolves URIs that carry a non-blank placement_id query parameter and an "ecoboard" path segment
 * into the placement's quiz deeplink, with the incoming URI's other query parameters appended. Any
 * URI it cannot handle, any failed lookup and any placement without a deeplink are passed back to
 * the callback unchanged. The lookup runs in a coroutine in a scope owned by the instance, and the
 * repository flow runs on the io context. The callback is invoked once for each emission of that
 * flow.
 */
package app.domain

import android.net.Uri
import androidx.core.net.toUri
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.PlacementRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

class EcoBoardDeepLinkProcessorImpl constructor(
    private val coroutineContext: CoroutineContext,
    private val dataSource: PlacementRepository
) : UriResolver {

    private var scope = CoroutineScope(SupervisorJob() + coroutineContext.main)

    override fun canHandle(uri: Uri?): Boolean {
        // Android's getQueryParameter throws UnsupportedOperationException for opaque URIs such as
        // "mailto:x", so those are treated as not handled.
        try {
            val placementId = uri?.getQueryParameter("placement_id")
            if (placementId.isNullOrBlank() || uri == null) {
                return false
            }
            if (uri.pathSegments?.contains("ecoboard") == true) {
                return true
            }
        } catch (e: UnsupportedOperationException) {
            return false
        }
        return false
    }

    override fun resolve(uri: Uri?, callback: (uri: Uri?) -> Unit) {
        if (!canHandle(uri)) {
            callback(uri)
            return
        }
        // canHandle already rejected null URIs and missing ids, so these guards only narrow the
        // types.
        uri ?: return
        val placementId = uri.getQueryParameter("placement_id") ?: return

        scope.launch(coroutineContext.main) {
            dataSource.getPlacements(listOf(placementId))
                .flowOn(this@EcoBoardDeepLinkProcessorImpl.coroutineContext.io).collect {
                when (it) {
                    is ResourceV2.Error -> {
                        val error = "placement name $placementId not found"
                        // Lazily creates the shared LogDispatcher under a class lock, re-checking
                        // inside so only one instance is set.
                        val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logDispatcher?.log("EcoboardDeepLinkHandler", error, LogLevel.ERROR)
                        callback(uri)
                    }
                    is ResourceV2.Success -> {
                        val originalUrl = it.data?.firstOrNull()?.content?.firstOrNull()?.quizCreative?.deeplinkUrl
                        if (originalUrl.isNullOrBlank()) {
                            callback(uri)
                        } else {
                            val originalUri = Uri.parse(originalUrl)
                            val queryParams = uri.query
                            // The first appended parameter gets "?" when the deeplink has no query
                            // of its own and "&" otherwise.
                            val hasQueryParams = originalUri.query.isNullOrEmpty()
                            val queryList: List<String>? = queryParams?.split("&")
                                ?.filter {
                                    !it.split("=").first().contains("placement_id") && it.isNotEmpty()
                                }
                            var updateUrl: String = originalUrl
                            queryList?.forEachIndexed { index, param ->
                                val queryPrefix = if (index == 0 && hasQueryParams) "?" else "&"
                                updateUrl += queryPrefix + param
                            }
                            callback(updateUrl.toUri())
                        }
                    }
                }
            }
        }
    }
}
