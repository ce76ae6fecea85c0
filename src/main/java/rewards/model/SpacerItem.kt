/*
 * A list row of view type 6 carrying a single integer value.
 */
package rewards.model

import app.ev.model.ListItem

class SpacerItem(val value : Int) : ListItem {
    override val type: Int
        get() = 6
}
