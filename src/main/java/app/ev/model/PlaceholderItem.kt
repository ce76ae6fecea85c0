/*
 * A list entry with type tag 9 and no data.
 */
package app.ev.model

class PlaceholderItem() : ListItem {

    override val type: Int = 9

}
