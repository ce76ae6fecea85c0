/*
 * Listing item that carries only a text label; its type is always 1.
 */
package sg.com.brilalor.spservices.model.community

class LabelDisplayItem(val label: String) : QuestListingDisplayItem {
    override val type: Int = 1
}
