/*
 * Turns a charging receipt result into a receipt model for the downstream collector, optionally
 * adding subscription card details. A receipt with data is built without card details when the
 * card lookup toggle is on or the receipt has no card id. Otherwise the card lookup flow is
 * collected, and each card result, or null on lookup failure, reaches the inner emitter, which
 * builds the receipt from both. Missing data and errors become error results.
 */
package ev

import app.ev.model.ReceiptModel
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.EvChargingReceiptV2
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCreditCardResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ChargingReceiptCollector(
    val collector: FlowCollector<ResourceV2<ReceiptModel>>,
    val outer: ChargingReceiptUseCaseImpl
) :
    FlowCollector<ResourceV2<EvChargingReceiptV2>> {
    override suspend fun emit(value: ResourceV2<EvChargingReceiptV2>) {
        when (value) {
            is ResourceV2.Success -> {
                val data = value.data
                // A success without data is reported as a generic error, and no receipt is built.
                if (data == null) {
                    collector.emit(ResourceV2.Error(ResourceError()))
                    return
                }
                if (outer.featureToggles.isReceiptCardLookupDisabled()) {
                    collector.emit(ResourceV2.Success(outer.mapper.buildReceipt(data, null)))
                } else {
                    if (!data.cardExternalId.isNullOrBlank()) {
                        // The empty-string fallback is never used, because the blank check above
                        // already excludes null.
                        outer.api.getSubscriptionCreditCard(data.cardExternalId ?: "")
                            .collect(CardInfoCollector(CardInfoEmitter(data)))
                    } else {
                        collector.emit(ResourceV2.Success(outer.mapper.buildReceipt(data, null)))
                    }
                }
            }
            is ResourceV2.Error -> {
                collector.emit(ResourceV2.Error(value.error))
            }
        }
    }

    inner class CardInfoEmitter(
        val receipt: EvChargingReceiptV2
    ) : FlowCollector<EvSubscriptionCreditCardResponse?> {
        override suspend fun emit(value: EvSubscriptionCreditCardResponse?) {
            collector.emit(ResourceV2.Success(outer.mapper.buildReceipt(receipt, value)))
        }

    }
}
