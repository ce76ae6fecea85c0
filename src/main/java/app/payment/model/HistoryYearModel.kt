/*
 * Year label; isFirstYearItem is mutable so callers can flag the row later.
 */
package app.payment.model

data class HistoryYearModel(val year: String, var isFirstYearItem: Boolean = false) {
    override fun toString() = "HistoryYearModel(year=$year, isFirstYearItem=$isFirstYearItem)"
}
