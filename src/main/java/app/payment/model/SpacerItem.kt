package app.payment.model

/**
 * Spacer rows report a span size of 0, unlike every other item.
 */
class SpacerItem : ChartCombiner {
    override val spanSize = 0
    override val type = ChartCombiner.ITEM_SPACER
}
