/*
 * Contract for turning an MGC order request into a flow of string resources.
 */
package app.order.mgc

import app.order.CreateMgcOrderRequestModel
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface MgcOrderCreator {
    fun createOrder(request: CreateMgcOrderRequestModel): Flow<ResourceV2<String>>
}
