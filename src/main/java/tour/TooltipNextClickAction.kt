package tour

import tooltip.ShapeTooltip

/** The tour tip's Next: closes [tip] and goes on as the tour's onNext says. */
class TooltipNextClickAction(private val data: TourTooltipData, private val tip: ShapeTooltip) : () -> Unit {

    override fun invoke() {
        tip.dismiss()
        data.onNext()
    }
}
