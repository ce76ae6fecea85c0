/*
 * Sends the two card-change requests through the repository and reduces each result to the HTML
 * content it returns. The V2 path reads the HTML from changeCardWithAuth and the Ares path reads
 * it from changeCard. In both, a null or blank HTML string becomes an error with a default
 * ResourceError, and repository errors are wrapped again with the same error.
 */
package ev

import app.repository.EvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV2
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV3
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Has implementation of use case for having payment by different card of chargeNow.
 * @param evService The repo for change card flow of chargeNow.
 */
class EvSubsChangeCardUseCaseImpl(
    private val evService: EvRepository
) : EvChangeCardUseCase {
    override fun changeCard(request: EvChangeCardRequestV2?): Flow<ResourceV2<String>> {
        return evService.changeCardV2(request)
            .map { response ->
                when (response) {
                    is ResourceV2.Success -> {
                        // A null at any step of the chain, from the response data down to
                        // htmlContent, gives null and so an error.
                        val html = response.data?.data?.changeCardWithAuth?.htmlContent
                        // isNullOrBlank also rejects whitespace-only content such as " ".
                        if (html.isNullOrBlank()) ResourceV2.Error(ResourceError())
                        else ResourceV2.Success(html)
                    }
                    is ResourceV2.Error -> {
                        // A new Error is built instead of returning response, because response
                        // carries the repository's data type, not String.
                        ResourceV2.Error(response.error)
                    }
                }
            }
    }

    override fun changeCardAres(request: EvChangeCardRequestV3?): Flow<ResourceV2<String>> {
        return evService.changeCardV3(request)
            .map { response ->
                when (response) {
                    is ResourceV2.Success -> {
                        val html = response.data?.data?.changeCard?.htmlContent
                        if (html.isNullOrBlank()) ResourceV2.Error(ResourceError())
                        else ResourceV2.Success(html)
                    }
                    is ResourceV2.Error -> {
                        ResourceV2.Error(response.error)
                    }
                }
            }
    }
}
