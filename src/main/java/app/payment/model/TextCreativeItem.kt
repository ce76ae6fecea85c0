/*
 * Marks a history list entry with item type 0 and span size 0, wrapping a TextCreative.
 */
package app.payment.model

import sg.com.brilalor.spservices.model.TextCreative

class TextCreativeItem(val creative: TextCreative) : HistoryListItem {
    override val type: Int
        get() = 0

    override val spanSize: Int
        get() = 0
}
