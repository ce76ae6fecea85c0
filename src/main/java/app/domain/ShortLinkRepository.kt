package app.domain

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Short links of the app's pages, for sharing (the dynamic-links service).
 */
interface ShortLinkRepository {

    /** The short link of [link]; [apiKey] is the app's key for the dynamic-links service. */
    fun createShortLink(apiKey: String, link: String): Flow<ResourceV2<String>>
}
