package services

import android.net.Uri
import app.model2.EntryPoint
import app.model2.TargetScreenDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * A campaign link names its campaign by the `id` query value or, without one, by the path segment
 * after its kind (`campaign/id/<id>`, `campaign/quiz_landing/<id>`). The campaign's landing opens
 * from the link itself, as the app's deep links are; a link that names no campaign is an error.
 */
class DeeplinkProviderImpl : DeeplinkProvider {

    override fun getDeeplink(url: String, type: String): Flow<ResourceV2<TargetScreenDetails>> = flow {
        val uri = Uri.parse(url)
        val campaignId = uri.getQueryParameter("id")
            ?: uri.pathSegments.let { segments -> segments.indexOf(type).takeIf { it >= 0 }?.let { segments.getOrNull(it + 1) } }
        if (campaignId.isNullOrBlank()) {
            emit(ResourceV2.Error(ResourceError()))
        } else {
            emit(ResourceV2.Success(TargetScreenDetails(
                EntryPoint.CAMPAIGN_LANDING,
                listOf("sg.com.brilalor.spservices.CampaignId" to campaignId),
                url)))
        }
    }
}
