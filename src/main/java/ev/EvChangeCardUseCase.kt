package ev

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV2
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV3
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Use case for changing the payment card of ev service. */
interface EvChangeCardUseCase {
    /**
     * Change card with [request], V2 version.
     */
    fun changeCard(request: EvChangeCardRequestV2?): Flow<ResourceV2<String>>

    /**
     * Change card with [request], V3 version.
     */
    fun changeCardAres(request: EvChangeCardRequestV3?): Flow<ResourceV2<String>>
}
