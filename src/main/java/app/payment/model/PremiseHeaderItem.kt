package app.payment.model

/**
 * Carries the header model and its callbacks into the list row.
 */
class PremiseHeaderItem(val header: HistoryHeaderModel) : ChartCombiner {
    override val spanSize = 2
    override val type = ChartCombiner.ITEM_PREMISE_HEADER
}
