/*
 * Contract for starting payment authentication from a PaymentInitAuthRequest, emitting the outcome
 * as a flow of resources.
 */
package app.payment2

import app.payment.model.PaymentInitAuthResult
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PaymentInitAuthUseCase {

    fun initAuth(request: PaymentInitAuthRequest): Flow<ResourceV2<PaymentInitAuthResult>>
}
