package tour

/** Marks the tour tip as gone when its popup closes. */
class TooltipDismissAction(private val data: TourTooltipData) : () -> Unit {

    override fun invoke() {
        data.isShown = false
    }
}
