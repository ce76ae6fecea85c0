/*
 * A list row with no data whose type getter returns 4.
 */
package rewards.model

import app.ev.model.ListItem

class DividerItem : ListItem {
    override val type: Int
        get() = 4
}
