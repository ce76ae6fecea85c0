package app.domain

import app.rec.order.RecCertificateModel
import app.rec.order.RecOrderDetails
import app.rec.order.RewardsProgram
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * My Green Credits' orders as the screens show them: the certificate list by rewards program and
 * one order's transaction details (RecTransactionManagerImpl, over RecOrdersRepository).
 */
interface RecTransactionManager {

    fun getTiers(): List<RewardsProgram>

    fun getTierName(filterType: RewardsProgram): String

    fun fetchCertificateList(filterType: RewardsProgram): Flow<ResourceV2<List<RecCertificateModel>>>

    suspend fun fetchOrderDetails(orderId: String): Flow<ResourceV2<RecOrderDetails?>>
}
