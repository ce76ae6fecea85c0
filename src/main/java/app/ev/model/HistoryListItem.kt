/*
 * A list entry of type 7 holding charge history and an optional click callback.
 */
package app.ev.model

class HistoryListItem(
    val history: List<EvChargeHistory>, val onClick: ((EvChargeHistory) -> Unit)?
) : ListItem {

    override val type: Int = 7
}
