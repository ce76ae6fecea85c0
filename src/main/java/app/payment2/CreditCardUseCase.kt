/*
 * Contract for loading a credit card as a resource flow from an external id, a type and two string
 * skip parameters.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface CreditCardUseCase {
    fun getCreditCard(
        externalId: String,
        type: String,
        skipBalanceDue: String,
        skipStatementId: String,
    ): Flow<ResourceV2<CreditCard>>
}
