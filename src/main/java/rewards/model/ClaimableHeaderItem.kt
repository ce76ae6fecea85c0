/*
 * Wraps header data as a list row of view type 1.
 */
package rewards.model

import app.ev.model.ListItem

class ClaimableHeaderItem(val header: ClaimableHeaderData) : ListItem {
    override val type: Int = 1
}
