/*
 * Builds the receipt flow. When the user has accepted the terms, the repository's receipt flow is
 * collected through a collector that holds this flow's emitter and this use case, so it can reach
 * the api, mapper and toggles. Otherwise a single generic error is emitted.
 */
package ev

import app.ev.model.ReceiptModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ev.receipt.EvReceiptMapper
import app.repository.EvRepository
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/***
 * Abstract access to the Charging Receipt Endpoint.
 * Combine multiple calls to get a full view of the receipt
 */
class ChargingReceiptUseCaseImpl(
    val api: EvRepository,
    val mapper: EvReceiptMapper,
    val userProvider: UserProvider,
    val featureToggles: FeatureToggleManager
) : ChargingReceiptUseCase {


    override fun getChargingReceipt(orderId: String): Flow<ResourceV2<ReceiptModel>> = flow {
        // The flow is cold, so this check and the repository call run again on every collection.
        if (userProvider.hasAcceptedTerms()) {
            api.getChargingReceiptV2(orderId).collect(ChargingReceiptCollector(this, this@ChargingReceiptUseCaseImpl))
        } else {
            emit(ResourceV2.Error(ResourceError()))
        }
    }
}
