/*
 * Payload for a year header row that holds the year as text.
 */
package sg.com.brilalor.spservices.model.ema

data class HistoryYearModel(
    val year: String
)
