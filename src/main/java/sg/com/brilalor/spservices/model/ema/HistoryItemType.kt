/*
 * Marker annotation that holds the two history row kinds, item and year.
 */
package sg.com.brilalor.spservices.model.ema

annotation class HistoryItemType {
    companion object {
        const val HISTORY_ITEM = 1
        const val HISTORY_YEAR = 2
    }
}
