/*
 * Turns pages of charge history from the repository into one display list of records grouped by
 * month. fetchChargers wraps the repository flow in ChargeHistoryFlow, and its collect wraps the
 * downstream collector in ChargeHistoryMappingCollector, so mapping happens only while the flow is
 * being collected. Every successful page is appended to the histories list held by the use case
 * instance, and the whole list is regrouped on each emission, so pages are meant to be fetched in
 * order on one instance. Errors pass through with their original error.
 */
package ev

import app.ev.model.EvChargeHistory
import app.ev.model.EvChargingRecords
import app.repository.EvRepository
import app.util.DateTextUtils
import app.util.compareDateStrings
import ev.receipt.ChargeHistoryGrouper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.ChargeHistory
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sort.ChargeComparator

class EvChargeHistoryUseCaseImpl (
    private val api: EvRepository,
    private val historyGrouper: ChargeHistoryGrouper
): ChargerDataSource {

    /**
     * Shared by every flow this instance returns; nothing here clears it, so each successful page
     * adds to the records of the pages before it.
     */
    private val histories: MutableList<ChargeHistory> = mutableListOf()

    override fun fetchChargers(page: Int, pageSize: Int, withYearHeaders: Boolean): Flow<ResourceV2<EvChargingRecords>> {
        return ChargeHistoryFlow(
            flow = api.getEvChargeHistories(page.toString(), pageSize.toString()),
            useCase = this,
            withYearHeaders = withYearHeaders,
            pageSize = pageSize,
        )
    }

    class ChargeHistoryFlow(
        private val flow: Flow<ResourceV2<EvChargeHistoryResponse>>,
        private val useCase: EvChargeHistoryUseCaseImpl,
        private val withYearHeaders: Boolean,
        private val pageSize: Int,
    ): Flow<ResourceV2<EvChargingRecords>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<EvChargingRecords>>) {
            flow.collect(
                ChargeHistoryMappingCollector(
                    collector = collector,
                    useCase = useCase,
                    withYearHeaders = withYearHeaders,
                    pageSize = pageSize,
                )
            )
        }

        class ChargeHistoryMappingCollector(
            private val collector: FlowCollector<ResourceV2<EvChargingRecords>>,
            private val useCase: EvChargeHistoryUseCaseImpl,
            private val withYearHeaders: Boolean,
            private val pageSize: Int,
        ): FlowCollector<ResourceV2<EvChargeHistoryResponse>> {

            override suspend fun emit(value: ResourceV2<EvChargeHistoryResponse>) {
                val result: ResourceV2<EvChargingRecords> = when (value) {
                    is ResourceV2.Success -> {
                        // Empty or missing page data adds nothing, but the records already held
                        // are still regrouped and emitted below.
                        value.data?.data
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { useCase.histories.addAll(it) }

                        // group all loaded histories by month, each month optionally preceded by a header item
                        val items = mutableListOf<EvChargeHistory>()
                        // groupBy keeps the first-seen order inside each month and never produces
                        // an empty group.
                        val historiesByMonth = useCase.histories.groupBy { history ->
                            DateTextUtils.formatDate(history.createdAt ?: "", "MMM yyyy")
                        }
                        // The arguments are swapped (m2 against m1), so months come out in the
                        // reverse of the order compareDateStrings gives for the "MMM yyyy" keys.
                        for ((month, monthHistories) in historiesByMonth.toSortedMap { m1, m2 -> m2.compareDateStrings(m1, "MMM yyyy") }) {
                            // The header item carries only the month label; without headers the
                            // records of consecutive months simply follow one another.
                            if (withYearHeaders) {
                                items.add(EvChargeHistory(month))
                            }
                            // The location name falls back from a non-blank address name to the
                            // street, then to an empty string.
                            val monthItems = monthHistories.sortedWith(ChargeComparator.BY_CREATED_AT as Comparator<ChargeHistory>).map { history ->
                                val locationName = history.address?.name?.takeUnless { it.isBlank() }
                                    ?: history.address?.street
                                    ?: ""
                                // Power type and connector kWh are joined with no separator, so
                                // "AC" and "22" become "AC22".
                                EvChargeHistory(
                                    orderId = history.orderId ?: "",
                                    date = DateTextUtils.formatDate(history.createdAt, "dd MMM"),
                                    powerType = (history.powerType ?: "") + (history.connectorKwh ?: ""),
                                    address = locationName,
                                    totalConsumption = history.totalConsumption ?: "",
                                )
                            }
                            // Groups are never empty, so both lookups always find an item; when a
                            // month has one record, both flags are cleared on that same item.
                            monthItems.firstOrNull()?.isSelected = false
                            monthItems.lastOrNull()?.isLoading = false
                            items.addAll(monthItems)
                        }

                        // showLoadMore looks only at the size of this page: with pageSize 20, a
                        // page of 20 records turns it on, while a page of 7 or a null list turns
                        // it off.
                        ResourceV2.Success(
                            EvChargingRecords(
                                records = items,
                                showLoadMore = (value.data?.data?.size ?: 0) == pageSize,
                            )
                        )
                    }
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }
                // Exactly one result goes downstream for each upstream value, whether Success or
                // Error.
                collector.emit(result)
            }
        }
    }
}
