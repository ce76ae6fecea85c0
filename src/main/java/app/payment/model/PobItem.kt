/*
 * Marks a history list entry with item type 8 and span size 1, wrapping a PobUiModel.
 */
package app.payment.model

class PobItem(val model: PobUiModel) : HistoryListItem {
    override val type: Int = 8

    override val spanSize: Int = 1
}
