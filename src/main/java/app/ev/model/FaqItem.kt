/*
 * Wraps nullable FAQ header data as a list item of type 5.
 */
package app.ev.model

import rewards.model.ClaimableHeaderData

class FaqItem(val faq: ClaimableHeaderData?) : ListItem {
    override val type: Int = 5
}
