package services

import app.model2.TargetScreenDetails
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Resolves a GreenUP campaign link (`campaign/id`, `campaign/quiz_landing`) that a notification
 * carries into the screen it opens.
 */
interface DeeplinkProvider {

    /** The screen for [url], a campaign link of the kind [type] ("id" or "quiz_landing"). */
    fun getDeeplink(url: String, type: String): Flow<ResourceV2<TargetScreenDetails>>
}
