package app.payment.model

/**
 * The wrapped model's isFirstYearItem is mutable and can change after wrapping.
 */
class HistoryYearItem(val historyYear: HistoryYearModel) : ChartCombiner {
    override val spanSize = 2
    override val type = ChartCombiner.ITEM_HISTORY_YEAR
}
