/*
 * Passes the ARES callback contract straight through to PaymentRepository: getAresCallback
 * supplies the flow, and the repository also stores the polling flag.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import app.repository.PaymentRepository
import sg.com.brilalor.spservices.api.response.payment.AresCallbackResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class AresCallbackSourceImpl(
    private val api: PaymentRepository,
) : AresCallbackSource {
    /**
     * Reads and writes the repository's isAutoPayEnabled field; this class keeps no state of its
     * own.
     */
    override var isPollingEnabled: Boolean
        get() = api.isAutoPayEnabled
        set(value) {
            api.isAutoPayEnabled = value
        }

    override fun observeCallback(mpgsOrderId: String): Flow<ResourceV2<AresCallbackResponse>> {
        return api.getAresCallback(mpgsOrderId)
    }
}
