package app.payment2

import app.payment.model.AresInitAuthResult
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Starts 3-D Secure for a saved card: the answer carries the page that the web view loads.
 */
interface AresInitAuthUseCase {
    fun initAuth(cardExternalId: String, paymentType: String): Flow<ResourceV2<AresInitAuthResult>>
}
