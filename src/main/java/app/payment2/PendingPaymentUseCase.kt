/*
 * Reports, as a Boolean resource flow, whether the given accounts have a payment in progress.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PendingPaymentUseCase {

    fun checkPendingTransactions(accountIds: List<String>): Flow<ResourceV2<Boolean>>

}
