/*
 * Adapts a flow of card lookup results into nullable card data for another collector: a success
 * passes on its data, and an error passes on null instead of stopping the flow.
 */
package ev

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCreditCardResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class CardInfoCollector(
    val collector: FlowCollector<EvSubscriptionCreditCardResponse?>
) :
    FlowCollector<ResourceV2<EvSubscriptionCreditCardResponse>> {
    override suspend fun emit(value: ResourceV2<EvSubscriptionCreditCardResponse>) {
        val cardInfo = when (value) {
            is ResourceV2.Success -> value.data
            is ResourceV2.Error -> null // Don't care
        }
        collector.emit(cardInfo)
    }
}
