/*
 * Declares the contract for REC order data: listing orders, fetching one order, checking validity,
 * listing consumer projects and creating orders, with each result wrapped in ResourceV2.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.api.response.CreateOrderResponseV2
import sg.com.brilalor.spservices.api.response.RecOrderListResponse
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.rec.RecCheckValidityResponseModel
import sg.com.brilalor.spservices.model.rec.RecOrders
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface RecOrdersRepository {

    fun getAllRecOrders(): Flow<ResourceV2<List<RecOrders>>>

    fun getConsumerRecOrders(): Flow<ResourceV2<List<RecOrderListResponse.ConsumerRecOrder>>>

    /**
     * Looks an order up by orderId, whereas getRecOrderDetails takes an rcNo; both yield a
     * RecOrders.
     */
    fun getRecOrder(orderId: String): Flow<ResourceV2<RecOrders>>

    fun checkRecValidity(orderType: String): Flow<ResourceV2<RecCheckValidityResponseModel>>

    /**
     * Unlike the other members, this one suspends and returns a single ResourceV2 instead of a
     * Flow.
     */
    suspend fun getConsumerRecProjects(forceRefresh: Boolean): ResourceV2<List<ConsumerRecProject>>

    fun createRecOrder(orderData: QueryData): Flow<ResourceV2<CreateOrderResponseV2>>

    fun getRecOrderDetails(rcNo: String): Flow<ResourceV2<RecOrders>>
}
