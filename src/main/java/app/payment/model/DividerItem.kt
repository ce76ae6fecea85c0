package app.payment.model

/**
 * Spans 1, unlike the header and history rows, which span 2.
 */
class DividerItem : ChartCombiner {
    override val spanSize = 1
    override val type = ChartCombiner.ITEM_DIVIDER
}
