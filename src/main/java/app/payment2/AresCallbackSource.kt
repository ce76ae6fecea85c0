/*
 * Contract for watching one order's ARES callback as a resource flow, plus a switchable polling
 * flag.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.payment.AresCallbackResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface AresCallbackSource {
    var isPollingEnabled: Boolean
    fun observeCallback(mpgsOrderId: String): Flow<ResourceV2<AresCallbackResponse>>
}
