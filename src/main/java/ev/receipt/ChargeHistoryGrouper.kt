/*
 * Turns a flat list of charge-history records into display rows grouped by calendar month. Records
 * are bucketed by their creation date formatted as month and year. Months come out newest first,
 * and within each month the records also come out newest first. The includeHeaders flag picks one
 * of two shapes. With headers, each month starts with a header row and rows carry no status
 * circle. Without headers, there are no month rows, and each row gets a status colour plus
 * selection and loading flags.
 */
package ev.receipt

import app.ev.model.EvChargeHistory
import app.util.DateTextUtils
import app.util.compareDateStrings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargeHistoryV2

class ChargeHistoryGrouper {
    fun groupByMonth(
        histories: List<ChargeHistoryV2>,
        includeHeaders: Boolean
    ): List<EvChargeHistory> = mutableListOf<EvChargeHistory>().apply {
        val groupedData = histories.groupBy { DateTextUtils.formatDate(it.createdAt.orEmpty(), "MMM yyyy") }
        // Newest month first
        groupedData.toSortedMap { m1, m2 ->
            m2.compareDateStrings(m1, "MMM yyyy")
        }.forEach { (monthYear, items) ->
            if (includeHeaders) {
                add(EvChargeHistory(year = monthYear))
            }
            // Within a month, records are ordered by full ISO creation timestamp, descending, by
            // comparing second against first.
            addAll(
                items.sortedWith { first, second ->
                    second.createdAt.orEmpty().compareDateStrings(first.createdAt.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }
                    .map {
                        EvChargeHistory(
                            orderId = it.orderId.orEmpty(),
                            date = DateTextUtils.formatDate(it.createdAt, "dd MMM"),
                            powerType = (it.powerType.orEmpty() + it.connectorKwh.orEmpty()),
                            address = it.address?.name?.takeIf { name -> name.isNotBlank() }
                                ?: it.address?.street.orEmpty(),
                            totalConsumption = it.totalConsumption.orEmpty(),
                            circleViewImageResource = if (!includeHeaders) {
                                // SUCCESS maps to green and ERROR or FAILED to red; any other
                                // status, null included, maps to orange.
                                when (it.status) {
                                    "SUCCESS" -> R.drawable.circle_green
                                    "ERROR", "FAILED" -> R.drawable.circle_red
                                    else -> R.drawable.circle_orange
                                }
                            } else null
                        ).apply {
                            if (!includeHeaders) {
                                isSelected = true
                                isLoading = true
                            }
                        }
                    }
            )
        }
        // Every row was marked selected and loading above. Here the first row is unselected and
        // the last is no longer loading, so a single-row list ends with neither flag set.
        if (!includeHeaders) {
            firstOrNull()?.let { first -> first.isSelected = false }
            lastOrNull()?.let { last -> last.isLoading = false }
        }
    }
}
