/*
 * Contract for loading the charging receipt model of an order as a flow.
 */
package ev

import app.ev.model.ReceiptModel
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ChargingReceiptUseCase {
    fun getChargingReceipt(orderId: String): Flow<ResourceV2<ReceiptModel>>

}
