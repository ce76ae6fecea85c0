package tour

/** Marks the tour tip as on screen when its popup shows. */
class TooltipShowAction(private val data: TourTooltipData) : () -> Unit {

    override fun invoke() {
        data.isShown = true
    }
}
