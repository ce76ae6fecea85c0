/*
 * A list row with no data whose type getter returns 3.
 */
package rewards.model

import app.ev.model.ListItem

class LoadingItem : ListItem {
    override val type: Int
        get() = 3
}
