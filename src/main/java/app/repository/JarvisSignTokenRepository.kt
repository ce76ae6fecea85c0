/*
 * Turns the signed-token api response into a flow of plain token strings. getFlexigoSignedToken
 * picks the authorised or public api call based on isAuthorised. It then wraps the returned flow
 * in a private Flow class whose collector maps each value. A Success with data becomes a Success
 * of its signedToken, and a Success without data becomes an Error with a default ResourceError. An
 * Error is re-emitted with the same error. Each collection of the wrapper collects the api flow
 * once.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.model.ev.FlexigoSignTokenRequest
import sg.com.brilalor.spservices.model.ev.FlexigoSignedTokenResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository for fetching the flexigo signed token from the flexigo api.
 *
 */
class JarvisSignTokenRepository(private val jarvisApi: JarvisApi) : FlexigoSignTokenRepository {

    /**
     * Fetch signed token from flexigo api
     */
    override fun getFlexigoSignedToken(
        isAuthorised: Boolean, request: FlexigoSignTokenRequest
    ): Flow<ResourceV2<String>> {
        // The authorised call passes both "RS256" and "JWT", while the public call passes only
        // "RS256" plus the request as a named argument.
        return if (isAuthorised) {
            SignedTokenFlow(
                jarvisApi.getFlexigoSignedToken(
                    "RS256",
                    "JWT",
                    request
                )
            )
        } else {
            SignedTokenPublicFlow(jarvisApi.getFlexigoSignedTokenPublic("RS256", request = request))
        }
    }

    /**
     * Only stores the api flow; mapping happens when a caller collects, so building this object
     * starts no collection.
     */
    private class SignedTokenFlow(private val flow: Flow<ResourceV2<FlexigoSignedTokenResponse>>) :
        Flow<ResourceV2<String>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<String>>) {
            flow.collect(SignedTokenCollector(collector))
        }

        private class SignedTokenCollector(private val collector: FlowCollector<ResourceV2<String>>) :
            FlowCollector<ResourceV2<FlexigoSignedTokenResponse>> {

            override suspend fun emit(value: ResourceV2<FlexigoSignedTokenResponse>) {
                when (value) {
                    is ResourceV2.Success -> {
                        // A missing body is reported downstream as an error instead of being
                        // passed on as a Success.
                        value.data?.let {
                            collector.emit(ResourceV2.Success(it.signedToken))
                        } ?: collector.emit(ResourceV2.Error(ResourceError()))
                    }
                    is ResourceV2.Error -> collector.emit(ResourceV2.Error(value.error))
                }
            }
        }
    }

    /**
     * Applies the same mapping as SignedTokenFlow, used for the flow from the public call.
     */
    private class SignedTokenPublicFlow(private val flow: Flow<ResourceV2<FlexigoSignedTokenResponse>>) :
        Flow<ResourceV2<String>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<String>>) {
            flow.collect(SignedTokenCollector(collector))
        }

        private class SignedTokenCollector(private val collector: FlowCollector<ResourceV2<String>>) :
            FlowCollector<ResourceV2<FlexigoSignedTokenResponse>> {

            override suspend fun emit(value: ResourceV2<FlexigoSignedTokenResponse>) {
                when (value) {
                    is ResourceV2.Success -> {
                        value.data?.let {
                            collector.emit(ResourceV2.Success(it.signedToken))
                        } ?: collector.emit(ResourceV2.Error(ResourceError()))
                    }
                    is ResourceV2.Error -> collector.emit(ResourceV2.Error(value.error))
                }
            }
        }
    }
}
