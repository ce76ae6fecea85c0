/*
 * History row whose type selects item or year, with an untyped payload that may be null.
 */
package sg.com.brilalor.spservices.model.ema

data class HistoryLineItem(
    @HistoryItemType
    val type: Int,
    val data: Any? = null
)
