/*
 * Contract for fetching the user's payables as a flow of resources wrapping Payables.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface CheckoutPayablesUseCase {

    fun fetchPayables(): Flow<ResourceV2<Payables>>
}
