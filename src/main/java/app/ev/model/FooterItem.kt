/*
 * A list entry with type tag 8 and no data.
 */
package app.ev.model

class FooterItem() : ListItem {

    override val type: Int = 8

}
