/*
 * Pairs a meter grouping with the text shown for it.
 */
package app.billing.model

import java.util.Objects
import sg.com.brilalor.spservices.model.charts.ChartCategory

class MeterGroupingItem(
    val grouping: ChartCategory.UtilityMeterGrouping?,
    val displayText: String,
) {
    /**
     * Equal only when both hold the same grouping reference; displayText is ignored, which keeps
     * equals consistent with hashCode.
     */
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other == null || MeterGroupingItem::class.java != other.javaClass -> false
            else -> {
                val that = other as MeterGroupingItem?
                this.grouping === that!!.grouping
            }
        }

    /**
     * Anything that formats the item through toString shows displayText.
     */
    override fun toString() = displayText

    override fun hashCode() = Objects.hash(grouping)
}
