package app.payment.ui

/**
 * Holds a [MonthYearBinding], a [DetailBinding] and four item lists.
 */
class PayTabState(

    private val monthYearBinding: MonthYearBinding,

    private val detailBinding: DetailBinding
) {
    /**
     * All four lists start empty and accept any object type.
     */
    private val headers = mutableListOf<Any>()

    private val bodies = mutableListOf<Any>()

    private val footers = mutableListOf<Any>()

    private val pobUsers = mutableListOf<Any>()
}
