package app.repository

import kotlinx.coroutines.flow.Flow

import sg.com.brilalor.spservices.model.ev.FlexigoSignTokenRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository for getting the signed token from the flexigo api.
 */
interface FlexigoSignTokenRepository {

    /**
     * Fetch signed token from flexigo api
     */
    fun getFlexigoSignedToken(isAuthorised: Boolean,request: FlexigoSignTokenRequest): Flow<ResourceV2<String>>
}
