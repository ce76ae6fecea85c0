/*
 * Listing item that wraps theme data; its type starts at 0 and only this class can set it.
 */
package sg.com.brilalor.spservices.model.community

class SeasonalDisplayItem(
    val greenUpThemeData: GreenUpThemeData
) : QuestListingDisplayItemV2 {
    override var type: Int = 0
        private set
}
