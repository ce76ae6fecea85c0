package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.FirebaseApi
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Makes short links through the dynamic-links REST call; an answer without a short link is an
 * empty body.
 */
class ShortLinkRepositoryImpl(private val api: FirebaseApi) : ShortLinkRepository {

    override fun createShortLink(apiKey: String, link: String): Flow<ResourceV2<String>> =
        api.fetchShortDynamicUrl(apiKey, FirebaseDynamicLinkRequestModel(link)).map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.shortLink)
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
}
