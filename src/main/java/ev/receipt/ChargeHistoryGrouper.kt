package ev.receipt

import model.EvChartsChargeHistoryV2Preset1
import app.util.DateTextUtils
import util.compareDateStrings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargeHistoryV2

class ChargeHistoryGrouper {
    fun groupByMonth(
        histories: List<ChargeHistoryV2>,
        includeHeaders: Boolean
    ): List<EvChartsChargeHistoryV2Preset1> = mutableListOf<EvChartsChargeHistoryV2Preset1>().apply {
        // The key is the "MMM yyyy" label, so the same month in different years forms separate
        // groups.
        val groupedData = histories.groupBy { DateTextUtils.formatDate(it.createdAt.orEmpty(), "MMM yyyy") }
        // Newest month first
        groupedData.toSortedMap { m1, m2 ->
            m2.compareDateStrings(m1, "MMM yyyy")
        }.forEach { (monthYear, items) ->
            if (includeHeaders) {
                // A header row sets only `year`, and that field holds the month label.
                add(EvChartsChargeHistoryV2Preset1(year = monthYear))
            }
            // Within a month the newest charge comes first. `createdAt` is compared as an ISO UTC
            // timestamp.
            addAll(
                items.sortedWith { first, second ->
                    second.createdAt.orEmpty().compareDateStrings(first.createdAt.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }
                    .map {
                        EvChartsChargeHistoryV2Preset1(
                            cardType = it.orderId.orEmpty(),
                            cardNumber = DateTextUtils.formatDate(it.createdAt, "dd MMM"),
                            cardExpiry = (it.powerType.orEmpty() + it.connectorKwh.orEmpty()),
                            subtitle = it.address?.name?.takeIf { name -> name.isNotBlank() }
                                ?: it.address?.street.orEmpty(),
                            amount = it.totalConsumption.orEmpty(),
                            circleViewImageResource = if (!includeHeaders) {
                                // Status colours are set only on the headerless list.
                                when (it.status) {
                                    "SUCCESS" -> R.drawable.circle_green
                                    "ERROR", "FAILED" -> R.drawable.circle_red
                                    else -> R.drawable.circle_orange
                                }
                            } else null
                        ).apply {
                            // In the headerless list every row starts selected and loading. The
                            // first and last rows are corrected after the loop.
                            if (!includeHeaders) {
                                isSelected = true
                                isLoading = true
                            }
                        }
                    }
            )
        }
        // The first row becomes unselected and the last row stops loading. A single row gets both
        // changes, and an empty list is left untouched.
        if (!includeHeaders) {
            firstOrNull()?.let { first -> first.isSelected = false }
            lastOrNull()?.let { last -> last.isLoading = false }
        }
    }
}
