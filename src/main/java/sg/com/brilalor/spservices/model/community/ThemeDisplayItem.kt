/*
 * Listing item that wraps theme data and always reports type 2.
 */
package sg.com.brilalor.spservices.model.community

class ThemeDisplayItem(
    val greenUpThemeData: GreenUpThemeData
) : QuestListingDisplayItem {
    override val type: Int = 2
}
