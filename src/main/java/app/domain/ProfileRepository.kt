/*
 * Contract for fetching a profile as a resource flow, merging profile data, and clearing the
 * session, using an API key and ID token.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import app.rec.order.PromoCodeModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ProfileRepository {
    fun fetchProfile(apiKey: String, idToken: String): Flow<ResourceV2<PromoCodeModel?>>
    fun mergeProfile(apiKey: String, idToken: String, data: PromoCodeModel?): PromoCodeModel?
    fun clearSession()
}
