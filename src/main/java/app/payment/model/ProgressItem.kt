package app.payment.model

/**
 * Spans 1, like the divider and upcoming payables rows.
 */
class ProgressItem : ChartCombiner {
    override val spanSize = 1
    override val type = ChartCombiner.ITEM_PROGRESS
}
