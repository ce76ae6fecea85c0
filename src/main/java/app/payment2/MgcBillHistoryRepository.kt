/*
 * Maps the consumer orders from the orders repository into pay-tab history rows, one row per
 * order. Each order is first turned into a ConsumerRecOrderModel with its cost net of discount. A
 * status label is then chosen by order type and status, and a text colour by status alone. A
 * feature toggle decides whether the order source is shown. Errors pass through unchanged, and a
 * success with a null or empty list becomes a success with an empty list.
 */
package app.payment2

import app.payment.PaymentDependencies
import app.repository.RecOrdersRepository
import app.util.formatCentsAsCurrency
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.RecOrderListResponse
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.rec.ConsumerRecOrderModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The Green Credits (MGC) orders of the pay tab's history; it keeps the orders repository and the payment dependencies (strings and feature toggles).
 */
internal class MgcBillHistoryRepository(
    private val billHistory: RecOrdersRepository,
    private val paymentDependencies: PaymentDependencies
) : BillHistoryRepository {
    /**
     * A new wrapper flow is built around the repository's order flow on each call; no work happens
     * until it is collected.
     */
    override fun billHistory(): Flow<ResourceV2<List<BillHistoryDisplayModel>>> {
        return MgcBillHistoryFlow(
            billHistory.getConsumerRecOrders(),
            this
        )
    }

    private class MgcBillHistoryFlow(
        private val flow: Flow<ResourceV2<List<RecOrderListResponse.ConsumerRecOrder>>>,
        private val repository: MgcBillHistoryRepository
    ) :
        Flow<ResourceV2<List<BillHistoryDisplayModel>>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<List<BillHistoryDisplayModel>>>) {
            flow.collect(MgcBillHistoryCollector(collector, repository))
        }

        /**
         * Maps every upstream emission to exactly one downstream emission.
         */
        private class MgcBillHistoryCollector(
            private val collector: FlowCollector<ResourceV2<List<BillHistoryDisplayModel>>>,
            private val repository: MgcBillHistoryRepository
        ) : FlowCollector<ResourceV2<List<RecOrderListResponse.ConsumerRecOrder>>> {
            override suspend fun emit(value: ResourceV2<List<RecOrderListResponse.ConsumerRecOrder>>) {
                collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            // Both a null and an empty order list fall through to orEmpty below,
                            // giving a success with no rows rather than an error.
                            val mappedBills = value.data?.takeIf { it.isNotEmpty() }?.let { orders ->
                                val bills = orders.map { order ->
                                    ConsumerRecOrderModel(
                                        externalID = order.externalID,
                                        status = order.status,
                                        totalCost = max(
                                            (order.totalCost ?: 0) - (order.discountInCents ?: 0),
                                            0
                                        ),
                                        type = order.type,
                                        source = order.source,
                                        createdAt = order.createdAt
                                    )
                                }

                                // The toggle is read once per emission and applies to every row in
                                // that batch.
                                val showRecKey = repository.paymentDependencies.featureToggles.isRecLabelV2Enabled()

                                bills.map { model ->
                                    // Award orders and other orders use separate status labels
                                    val statusLabel = if ("AWARD".equals(model.type, ignoreCase = false)) {
                                        // A null status matches no branch and takes the else
                                        // label, the same result as the orEmpty used in the
                                        // non-award branch.
                                        when (model.status) {
                                            "NOT_REQUIRED", "SUCCESS", "FULFILLED" ->
                                                repository.paymentDependencies.stringProvider.getString(2131891593)
                                            "INITIATED", "PENDING" ->
                                                repository.paymentDependencies.stringProvider.getString(2131891595)
                                            else -> repository.paymentDependencies.stringProvider.getString(2131891594)
                                        }
                                    } else {
                                        when (model.status.orEmpty()) {
                                            "NOT_REQUIRED", "SUCCESS", "FULFILLED" ->
                                                repository.paymentDependencies.stringProvider.getString(2131891596)
                                            "INITIATED", "PENDING" ->
                                                repository.paymentDependencies.stringProvider.getString(2131891592)
                                            else -> repository.paymentDependencies.stringProvider.getString(2131891591)
                                        }
                                    }
                                    // The colour ignores the order type: only FAILED is red and
                                    // only PENDING or INITIATED are orange, so NOT_REQUIRED,
                                    // SUCCESS and null all get charcoal grey.
                                    val colorResId = when (model.status) {
                                        "FAILED" -> R.color.red
                                        "PENDING", "INITIATED" -> R.color.orange
                                        else -> R.color.charcoal_grey
                                    }
                                    BillHistoryDisplayModel(
                                        model.externalId(),
                                        model.date,
                                        null,
                                        statusLabel,
                                        null,
                                        R.drawable.circle_orange,
                                        if (showRecKey) model.source.orEmpty() else "",
                                        (model.totalCost ?: 0).formatCentsAsCurrency(),
                                        colorResId,
                                        model.historyType,
                                        false,
                                        model.externalId()
                                    )
                                }
                            }.orEmpty()

                            ResourceV2.Success(mappedBills)
                        }
                        is ResourceV2.Error -> ResourceV2.Error(value.error)
                    }
                )
            }
        }
    }
}
