/*
 * Declares adding a credit card from its raw number, holder, expiry and CVV, with the result
 * emitted as a ResourceV2 flow.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface CreditCardProvider {

    fun processAddCreditCard(
        cardNumber: String,
        cardHolder: String,
        expiryTime: String,
        cardCvv: String
    ): Flow<ResourceV2<CreditCard>>
}
