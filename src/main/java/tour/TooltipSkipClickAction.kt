package tour

import tooltip.ShapeTooltip

/** The tour tip's Skip: closes [tip] and goes on as the tour's onSkip says. */
class TooltipSkipClickAction(private val data: TourTooltipData, private val tip: ShapeTooltip) : () -> Unit {

    override fun invoke() {
        tip.dismiss()
        data.onSkip()
    }
}
