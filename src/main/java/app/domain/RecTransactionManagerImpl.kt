/*
 * Wraps the repository's order flows so that each emitted ResourceV2 is mapped either into
 * certificate list items or into order details, with errors passed through. fetchCertificateList
 * and fetchOrderDetails each return a hand-written Flow whose collect wraps the downstream
 * collector in a mapping collector, so no mapping runs until someone collects. The chosen
 * RewardsProgram travels with the list flow and, by its ordinal, decides which order sources are
 * kept; getTierName relies on the same ordinal order for labels. Text comes from the processor's
 * resourceProvider, and rec ids and CO2 figures come from its helper methods.
 */
package app.domain

import app.rec.RecOrderProcessor
import app.repository.RecOrdersRepository
import app.rec.order.RecCertificateModel
import app.rec.order.RecOrderDetails
import app.rec.order.RewardsProgram
import app.util.DateTextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.rec.RecOrders
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class RecTransactionManagerImpl(
    private val repository: RecOrdersRepository,
    private val mapper: RecOrderProcessor,
) : RecTransactionManager {

    /**
     * Returns the constants in declaration order, which is the same order the ordinal switches in
     * getTierName and mapToCertificates depend on.
     */
    override fun getTiers(): List<RewardsProgram> {
        return RewardsProgram.values().toList()
    }

    /**
     * Picks the label by ordinal, so reordering the enum changes labels without any error, and a
     * fifth constant would reach the else branch and throw.
     */
    override fun getTierName(filterType: RewardsProgram): String {
        val resourceProvider = mapper.resourceProvider
        return when (filterType.ordinal) {
            0 -> resourceProvider.getString(2131890090)
            1 -> resourceProvider.getString(2131890091)
            2 -> resourceProvider.getString(2131890092)
            3 -> resourceProvider.getString(2131890093)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The repository is called right away, but the returned flow only filters and maps once it is
     * collected.
     */
    override fun fetchCertificateList(filterType: RewardsProgram): Flow<ResourceV2<List<RecCertificateModel>>> {
        val certificatesRemote = repository.getAllRecOrders()
        return CertificateListFlow(certificatesRemote, mapper, filterType)
    }

    private class CertificateListFlow(
        private val flow: Flow<ResourceV2<List<RecOrders>>>,
        private val mapper: RecOrderProcessor,
        private val filterType: RewardsProgram
    ) : Flow<ResourceV2<List<RecCertificateModel>>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<List<RecCertificateModel>>>) {
            // Each collect starts a fresh collection of the upstream flow through a new collector,
            // so separate collectors share no state.
            flow.collect(CertificateListCollector(collector, mapper, filterType))
        }
    }

    private class CertificateListCollector(
        private val collector: FlowCollector<ResourceV2<List<RecCertificateModel>>>,
        private val mapper: RecOrderProcessor,
        private val filterType: RewardsProgram
    ) : FlowCollector<ResourceV2<List<RecOrders>>> {
        /**
         * Every upstream value produces exactly one downstream emission: a Success list is
         * filtered and mapped, while an Error keeps only its error object.
         */
        override suspend fun emit(value: ResourceV2<List<RecOrders>>) {
            val result: ResourceV2<List<RecCertificateModel>> = when (value) {
                is ResourceV2.Success -> {
                    val mapped = mapToCertificates(value.data)
                    ResourceV2.Success(
                        mapped
                    )
                }
                is ResourceV2.Error -> {
                    ResourceV2.Error(value.error)
                }
            }
            collector.emit(result)
        }

        private fun mapToCertificates(orders: List<RecOrders>?): List<RecCertificateModel> {
            // The first filter type keeps every order, the others keep only orders from matching sources
            val filteredOrders = when (filterType.ordinal) {
                0 -> orders
                1 -> orders?.filter { it.source == "GreenUP Rewards" }
                2 -> orders?.filter { it.source == "Credit Card" || it.source == "Voucher" }
                3 -> orders?.filter { it.source == "UOB EVOL Card MGC" }
                else -> throw NoWhenBranchMatchedException()
            }
            // A null list inside Success becomes an empty list, so the caller sees Success with no
            // items rather than an error.
            if (filteredOrders == null) {
                return emptyList()
            }
            // Example: statuses SUCCESS, PENDING and NOT_REQUIRED keep two orders. The sort
            // compares the createdAt values directly, newest first, and any order that
            // mapToCertificate rejects is dropped.
            return filteredOrders
                .filter { it.paymentStatus == "SUCCESS" || it.paymentStatus == "NOT_REQUIRED" }
                .sortedWith(compareByDescending { it.createdAt })
                .mapNotNull { order -> mapToCertificate(order) }
        }

        /**
         * Only the first order item is read; a null or empty item list returns null, which removes
         * the order from the list.
         */
        private fun mapToCertificate(order: RecOrders): RecCertificateModel? {
            val orderItems = order.orderItems?.takeIf { it.isNotEmpty() } ?: return null
            val item = orderItems[0]
            val resourceProvider = mapper.resourceProvider
            // A missing quantity or block size counts as 0, so the totals and CO2 text are built
            // from 0 rather than failing.
            val quantity = item.quantity ?: 0
            val blockSize = item.product?.blockSize ?: 0

            // One certificate id per line
            val recIds = mapper.extractRecIds(item.fulfilments)
            // Example: ids A, B and C give "A\nB\nC" with no trailing newline; no ids give an
            // empty string.
            val sbRecIds = StringBuilder("")
            recIds.takeIf { it.isNotEmpty() }?.forEachIndexed { index, recId ->
                sbRecIds.append(recId)
                if (index < recIds.size - 1) {
                    sbRecIds.append("\n")
                }
            }

            // A vintage year of zero or below, or a missing one, leaves the vintage text empty.
            val vintageYear = item.product?.project?.vintageYear?.takeIf { it > 0 }
            val vintageYearText = vintageYear?.let { resourceProvider.getStringFormatted(2131891795, it) } ?: ""
            // 0 stands for no icon when the certification org is anything other than I_REC.
            val certificationIcon =
                if (item.product?.project?.certificationOrg == "I_REC") R.drawable.ic_irec else 0
            val energySource = item.product?.project?.energySource?.lowercase(Locale.ROOT) ?: ""

            // Example: quantity 3 and block size 1000 put "3000" into the kWh text. The same
            // createdAt string is reformatted three times, into a full date, a month name and a
            // short month-year. The description uses the raw vintage year with a fallback of 0,
            // unlike the blanked vintageYear field.
            return RecCertificateModel(
                boltOrderId = order.boltOrderId ?: "",
                marketPlaceOrderId = order.externalId ?: "",
                projectName = item.product?.project?.name ?: "",
                totalQuantityKwh = resourceProvider.getStringFormatted(2131887475, (quantity * blockSize).toString()),
                co2Consumption = resourceProvider.getStringFormatted(
                    2131886463,
                    mapper.calculateCo2(quantity, blockSize).toString()
                ),
                certificateIds = sbRecIds.toString(),
                vintageYear = vintageYearText,
                organisationSourceIcon = certificationIcon,
                date = DateTextUtils.reformatUtcString(
                    order.createdAt,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "d MMM yyyy"
                ),
                energySource = energySource,
                description = resourceProvider.getStringFormatted(
                    2131890242,
                    mapper.calculateCo2(quantity, blockSize).toString(),
                    item.product?.project?.vintageYear ?: 0
                ),
                month = DateTextUtils.reformatUtcString(
                    order.createdAt,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "MMMM"
                ),
                monthYear = DateTextUtils.reformatUtcString(
                    order.createdAt,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "MMM yy"
                ),
            )
        }
    }

    /**
     * Follows the list pattern, but the upstream flow is expected to carry a single, possibly
     * null, order.
     */
    override suspend fun fetchOrderDetails(orderId: String): Flow<ResourceV2<RecOrderDetails?>> {
        val flow = repository.getRecOrderDetails(orderId)
        return OrderDetailsFlow(flow, mapper)
    }

    private class OrderDetailsFlow(
        private val flow: Flow<ResourceV2<RecOrders?>>,
        private val mapper: RecOrderProcessor,
    ) : Flow<ResourceV2<RecOrderDetails?>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<RecOrderDetails?>>) {
            flow.collect(OrderDetailsCollector(collector, mapper))
        }
    }

    private class OrderDetailsCollector(
        private val collector: FlowCollector<ResourceV2<RecOrderDetails?>>,
        private val mapper: RecOrderProcessor,
    ) : FlowCollector<ResourceV2<RecOrders?>> {
        /**
         * A Success with a null order is turned into an Error with a default ResourceError, so the
         * caller cannot tell a missing order from a failed request.
         */
        override suspend fun emit(value: ResourceV2<RecOrders?>) {
            val result: ResourceV2<RecOrderDetails?> = when (value) {
                is ResourceV2.Success -> {
                    val order = value.data
                    if (order != null) {
                        // mapToDetails can still return null when the order has no items, and that
                        // null is emitted inside Success.
                        val mapped = mapToDetails(order)
                        ResourceV2.Success(mapped)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    ResourceV2.Error(
                        value.error
                    )
                }
            }

            collector.emit(result)
        }

        /**
         * As with certificates, only the first order item is read. Note that marketPlaceOrderId
         * comes from orderId here but from externalId in the certificate model.
         */
        private fun mapToDetails(order: RecOrders): RecOrderDetails? {
            val orderItems = order.orderItems?.takeIf { it.isNotEmpty() } ?: return null
            val item = orderItems[0]
            // Cost strings that are missing or not whole numbers count as 0. The amount is their
            // difference floored at 0: for example, 1500 minus 300 gives 1200, and 1500 minus 2000
            // gives 0.
            val totalCost = order.totalCost?.toLongOrNull() ?: 0L
            val discountInCents = order.discountInCents?.toLongOrNull() ?: 0L

            return RecOrderDetails(
                boltOrderId = order.boltOrderId ?: "",
                marketPlaceOrderId = order.orderId ?: "",
                paymentStatus = order.paymentStatus ?: "",
                paidVia = order.source ?: "",
                createdAt = order.createdAt ?: "",
                recIds = mapper.extractRecIds(item.fulfilments).toMutableList(),
                quantity = (item.quantity ?: 0) * (item.product?.blockSize ?: 0),
                projectName = item.product?.project?.name ?: "",
                energySource = item.product?.project?.energySourceName ?: "",
                countryOfOrigin = item.product?.project?.countryOfOrigin ?: "",
                facilityName = item.product?.project?.facilityName ?: "",
                amount = maxOf(totalCost - discountInCents, 0L),
                certificationOrgName = if (item.product?.project?.certificationOrg == "I_REC") "I-REC" else "",
                promoCode = order.promoCode ?: "",
                totalCost = totalCost,
                discountInCents = discountInCents,
                type = order.type ?: "",
            )
        }
    }
}
